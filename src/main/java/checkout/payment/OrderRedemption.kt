package checkout.payment

import app.miles.CartItem
import app.voucher.mapping.Voucher2
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import catalog.CatalogType
import checkout2.PaymentStatus
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.model.CatalogStore
import promo.model.CustomField
import shipping.ShippingMethod

/**
 * Places the order of the payment step (doRedemption2): the items, paid with the chosen payment
 * (an external method's code, else the card's own balance "point"), for the amount to pay.
 */
internal suspend fun PaymentViewModel.doRedemption(
    outcome: PaymentStatus.PaymentOutcome,
    items: List<CreateOrderRequest.Item>,
    currency: String?,
    address: ShippingAddress?,
    catalogType: CatalogType,
    store: CatalogStore?,
    shipping: ShippingMethod?,
    voucher: Voucher2?,
    customFields: List<CustomField>?
): Resource<CreateOrderResponse> {
    val external = outcome.resolveExternalPayment()
    val request = CreateOrderRequest(
        store = store?.storeId?.toString(),
        items = items,
        payment = CreateOrderRequest.Payment(
            amount = totalPayLd.value ?: totalAmountLd.value,
            paymentMethod = external?.paymentMethod ?: "point",
            cardNumber = cardDetail.value?.cardNumber,
            currency = currency
        )
    )
    return safeNetworkCall { walletApi.createOrder(request = request) }
}
