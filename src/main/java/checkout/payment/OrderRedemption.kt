package checkout.payment

import app.miles.CartItem
import app.voucher.mapping.VoucherPromo
import app.wallet.api.Resource
import catalog.CatalogType
import checkout2.PaymentStatus
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.model.CatalogStore
import promo.model.CustomField
import shipping.ShippingMethod

/**
 * Places the order of the payment step (doRedemption2) as CheckoutTransaction builds it: the chosen
 * payment, the recipient (the address with the member's email), the shipping, the voucher and the
 * custom fields. The currency is the one the checkout picks for the payment's channel.
 */
internal suspend fun PaymentViewModel.doRedemption(
    outcome: PaymentStatus.PaymentOutcome,
    items: List<CreateOrderRequest.Item>,
    @Suppress("UNUSED_PARAMETER") currency: String?,
    address: ShippingAddress?,
    catalogType: CatalogType,
    store: CatalogStore?,
    shipping: ShippingMethod?,
    voucher: VoucherPromo?,
    customFields: List<CustomField>?
): Resource<CreateOrderResponse> =
    // email follows the user only while a screen observes it (the fee screen does, the points path does not):
    // the checkout's email (orderNote) stands in, so the order keeps its recipient and shipping
    checkout(outcome, items, email.value ?: orderNote, address, catalogType, store, shipping, voucher, customFields)
