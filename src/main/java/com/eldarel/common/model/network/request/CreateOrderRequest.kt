package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * An order from a merchant's catalog: the items, how it is paid, where it goes and the optional
 * promo voucher, fee and custom fields (one JSON object keyed by field key).
 */
@Serializable
data class CreateOrderRequest(
    val store: String? = null,
    val items: List<Item>,
    val orderFee: OrderFeeRequest? = null,
    val recipient: Recipient? = null,
    val shipping: Shipping? = null,
    val payment: Payment,
    val voucher: Voucher? = null,
    val customFields: JsonObject? = null
) {
    /** One ordered variant; orderId (the number typed for it), phoneNumber / memberIdentification carry a digital product's target. */
    @Serializable
    data class Item(
        val itemId: Int,
        val itemVariantId: Int,
        val quantity: Int = 1,
        val orderId: String? = null,
        val merchantId: Int? = null,
        val price: Double? = null,
        val allowedBalance: Double? = null,
        val maxBuy: Int? = null,
        val notes: String? = null,
        val phoneNumber: String? = null,
        val memberIdentification: String? = null,
        val billingPrice: Int? = null
    )

    /** The payment: the main method with the card's credentials, plus other (external) payments. */
    @Serializable
    data class Payment(
        val amount: Double? = null,
        val others: List<OtherPayments>? = null,
        val paymentMethod: String? = null,
        val paymentType: String? = null,
        val paymentName: String? = null,
        val cardNumber: String? = null,
        val cardPin: String? = null,
        val channel: String? = null,
        val channelCode: String? = null,
        val currency: String? = null,
        val deviceType: String? = null
    ) {
        @Serializable
        data class OtherPayments(
            val paymentMethod: String? = null,
            val channel: String = ""
        )
    }

    @Serializable
    data class Recipient(
        val name: String,
        val email: String,
        val phone: String? = null,
        val cityId: Int? = null,
        val zipcode: String? = null,
        val address: String? = null
    )

    @Serializable
    data class Shipping(
        val courierCompanyName: String,
        val locationName: String? = null,
        val latlong: String? = null,
        val pickupAreaId: Int = 0,
        val pickupLocationCode: String,
        val shippingType: String? = null
    )

    @Serializable
    data class OrderFeeRequest(
        val amount: Double? = null
    )

    @Serializable
    data class Voucher(
        val type: String = "egift",
        val code: Int? = null
    )
}
