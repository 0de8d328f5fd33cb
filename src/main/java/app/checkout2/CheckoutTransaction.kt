/*
 * Builds an order request from the stored card details, the chosen payment outcome and optional
 * delivery, voucher and custom-field data, then sends it to WalletApi. checkout reads the current
 * card detail value once and assembles the payment, recipient, shipping, fee and voucher parts. It
 * then makes the call inside safeNetworkCall. Only after a successful result with no token-payment
 * redirect URL does it call clearCart. clearCart deletes cart rows on the IO dispatcher in
 * coroutineScope, and checkout returns without waiting for it.
 */
package app.checkout2

import app.attachment.CardDetailRepo
import app.attachment.cardDetailScope
import app.voucher.mapping.VoucherPromo
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import catalog.CatalogType
import checkout2.PaymentStatus.PaymentOutcome
import checkout2.PaymentStatus.CompletedPayment.SplitPayment
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.Payment2.External
import com.eldarel.wallet.datasource.model.Payment2.Internal
import com.eldarel.wallet.datasource.model.Payment2.Internal.Wallet as Wallet2
import com.eldarel.wallet.model.CatalogStore
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import org.koin.core.KoinComponent
import promo.model.CustomField
import shipping.ShippingMethod

interface CheckoutTransaction : KoinComponent {
    val cardDetailStore: CardDetailRepo
    /**
     * Scope that runs the cart deletion, so that work can outlive the checkout call that started
     * it.
     */
    val coroutineScope: CoroutineScope

    suspend fun checkout(
        paymentOutcome: PaymentOutcome,
        items: List<CreateOrderRequest.Item>,
        email: String? = null,
        address: ShippingAddress? = null,
        catalogType: CatalogType,
        store: CatalogStore? = null,
        shippingMethod: ShippingMethod? = null,
        voucher: VoucherPromo? = null,
        customFields: List<CustomField>? = null
    ): Resource<CreateOrderResponse> {
        val cardDetail = cardDetailStore.cardDetailData.value
        val cardNumber = cardDetail?.card?.no
        val cardPin = cardDetail?.card?.pin
        // A missing card number stops here before any request is built, while a null cardPin is
        // still sent as is.
        if (cardNumber == null) {
            return Resource.Error.Unknown(NullPointerException("null parameter, cardNumber = $cardNumber, cardPin = $cardPin"))
        }

        val payment = paymentOutcome.payment
        val paymentName = (payment as? Wallet2)?.name
        val paymentType = if (payment is Wallet2) "wallet" else "balance"
        val channel = (payment as? External)?.channel
        // Only the stripe and billplz channels carry a currency, using the merchant's and falling
        // back to "IDR"; any other channel, or no external payment, sends null.
        val paymentCurrency = when (channel?.name) {
            "stripe", "billplz" -> cardDetail.merchant?.currency ?: "IDR"
            else -> null
        }
        val createOrderPayment = CreateOrderRequest.Payment(
            amount = when {
                // An amount is sent only for a split payment whose internal part is a balance; a
                // wallet balance is converted first, so a balance of 100 at a conversionRate of 2
                // sends 200.
                paymentOutcome is SplitPayment && payment is Internal -> when (payment) {
                    is Wallet2 -> payment.balance * payment.conversionRate
                    else -> payment.balance
                }
                else -> null
            },
            others = paymentOutcome.externalPayment?.run {
                // The external half of the payment becomes a single entry, with an empty channel
                // name when it has no channel.
                listOf(
                    CreateOrderRequest.Payment.OtherPayments(paymentMethod, this.channel?.name ?: "")
                )
            },
            paymentMethod = payment?.paymentMethod,
            paymentType = paymentType,
            paymentName = paymentName,
            cardNumber = cardNumber,
            cardPin = cardPin,
            channel = channel?.name,
            channelCode = channel?.code,
            currency = paymentCurrency,
            deviceType = payment?.run {
                // The device type is set only for QRIS, compared without regard to case.
                if (paymentMethod.equals("qris", ignoreCase = true)) {
                    "MobAppAndroid"
                } else null
            }
        )
        // A recipient needs both an address and an email; a missing recipient name is sent as the
        // literal text "null".
        val createOrderRecipient = if (address != null && email != null)
            CreateOrderRequest.Recipient(
                name = address.recipientName ?: "null",
                email = email,
                phone = address.phone,
                cityId = address.cityId,
                zipcode = address.zipcode,
                address = address.address
            ) else null

        // Shipping is sent only when method, address and store are all present; the pickup
        // location code prefers the store's externalId over its numeric id, and a missing area id
        // becomes 0.
        val createOrderShipping =
            if (shippingMethod != null && address != null && store != null) {
                CreateOrderRequest.Shipping(
                    courierCompanyName = shippingMethod.shippingMethod!!,
                    locationName = store.nameLocale,
                    latlong = "${address.latitude},${address.longitude}",
                    pickupAreaId = address.areaId ?: 0,
                    pickupLocationCode = store.externalId ?: store.id.toString(),
                    shippingType = shippingMethod.rateId?.toString()
                )
            } else null
        // An order fee exists only for internal shipping; with no shipping method the comparison
        // is false.
        val orderFee =
            if (shippingMethod?.type == "internal") CreateOrderRequest.OrderFeeRequest(
                amount = shippingMethod.price
            ) else null
        // The voucher type defaults to "egift", and a code that is not an integer is sent as null.
        val orderRequest = CreateOrderRequest(
            store = store?.externalId,
            items = items,
            orderFee = orderFee,
            recipient = createOrderRecipient,
            shipping = createOrderShipping,
            payment = createOrderPayment,
            voucher = voucher?.let { CreateOrderRequest.Voucher(it.type ?: "egift", it.code?.toIntOrNull()) },
            customFields = customFields?.run {
                // Duplicate custom-field keys keep the last value, as associate does.
                JsonObject(associate { it.key to JsonPrimitive(it.value) })
            }
        )
        return safeNetworkCall {
            // WalletApi is looked up from the Koin root scope on each call.
            getKoin()._scopeRegistry.rootScope.get<WalletApi>().createOrder(request = orderRequest)
        }.also { response ->
            // Only a successful order without a redirect URL empties the cart here
            if (response is Resource.Success && response.data.tokenPayment?.redirectUrl == null) {
                clearCart(catalogType, store?.id)
            }
        }
    }

    fun clearCart(catalogType: CatalogType, storeId: Int?) {
        coroutineScope.launch(Dispatchers.IO) {
            // Cart rows are keyed by the card number, together with the catalog type value and the
            // store id.
            val userId = cardDetailStore.cardNumber
            getKoin()._scopeRegistry.rootScope.get<CatalogDatabase>().cartItemDao
                .deleteCart(userId, catalogType.value, storeId)
        }
    }
}
