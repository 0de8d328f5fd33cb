package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A created order: its number, items, fees and payments. tokenPayment is set when an outside
 * payment has to be completed (a client secret to confirm, or a page to open).
 */
@Parcelize
@Serializable
data class CreateOrderResponse(
    val orderNumber: String? = null,
    val orderNo: String? = null,
    val orderDate: String? = null,
    val createdAt: String? = null,
    val status: String? = null,
    val merchant: String? = null,
    val programName: String? = null,
    val fromName: String? = null,
    val totalAmount: Double = 0.0,
    val items: List<OrderItem>? = null,
    val fees: List<Fee>? = null,
    val payments: List<Payment>? = null,
    val vendors: List<Vendor>? = null,
    val tokenPayment: TokenPayment? = null,
    /** Instructions (HTML) of a manual bank transfer: the account to pay into. */
    val content: String? = null,
    /** The store the order is served by, with its public contact. */
    val store: Store? = null,
    /** The merchant's currency rules (decimal places of its amounts). */
    val merchantCurrency: MerchantCurrency? = null,
    /** When the order was placed, as shown on the payment result. */
    val time: String? = null
) : Parcelable {

    @Parcelize
    @Serializable
    data class Store(
        val name: String? = null,
        val contact: String? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class MerchantCurrency(
        val code: String? = null,
        val decimal: Int? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class OrderItem(
        val itemId: Int? = null,
        val itemName: String? = null,
        val itemType: String? = null,
        val variantName: String? = null,
        val variantPrice: Double = 0.0,
        val categoryName: String? = null,
        val quantity: Int = 0,
        val brand: String? = null,
        val description: String? = null,
        val name: String? = null,
        val currency: Currency? = null,
        val vendorResponse: Vendor? = null,
        val imageUrl: String? = null,
        val amount: Double? = null,
        val serialNumber: String? = null,
        /** The result screen's second line (the variant), the line's price and the merchant's name. */
        val subtitle: String? = null,
        val price: Double? = null,
        val merchant: String? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Currency(
        val amount: Double? = null,
        val target: String? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Fee(
        val name: String? = null,
        val value: Double = 0.0,
        /** The fee kind, e.g. "UNIQUE_CODE" for the unique digits of a manual transfer. */
        val type: String? = null,
        val amount: Double? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Payment(
        val paymentType: String? = null,
        val paymentMethod: String? = null,
        val paymentChannel: String? = null,
        val name: String? = null,
        val amount: Double? = null,
        val ratio: Double = 0.0,
        val cardNumber: String? = null,
        val currencyCode: String? = null,
        /** The method's display name and its code (e.g. "credit_card", "point"). */
        val label: String? = null,
        val code: String? = null
    ) : Parcelable

    /** The fulfilment of an order by its vendor (e-vouchers issued, points credited...). */
    @Parcelize
    @Serializable
    data class Vendor(
        val integrations: List<Integration>? = null,
        val transaction: Transaction? = null,
        val vouchers: List<Voucher>? = null
    ) : Parcelable {
        /** An e-voucher the vendor issued: its number, the merchant it is used at, its name. */
        @Parcelize
        @Serializable
        data class Voucher(
            val number: String? = null,
            val merchantId: String? = null,
            val name: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Integration(
            val isEnabled: Boolean? = null,
            val brand: String? = null,
            val value: Double? = null,
            val amountValue: Double? = null,
            val referenceCode: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Transaction(
            val id: String? = null,
            val accountNumber: String? = null,
            val type: String? = null,
            val quantity: Int? = null,
            val status: String? = null,
            val reference: String? = null,
            val adapterName: String? = null
        ) : Parcelable
    }

    @Parcelize
    @Serializable
    data class TokenPayment(
        val clientSecret: String? = null,
        val redirectUrl: String? = null
    ) : Parcelable
}
