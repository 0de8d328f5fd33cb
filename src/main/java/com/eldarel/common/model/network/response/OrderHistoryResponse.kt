/*
 * A decoded order as one nested tree: amounts at the top, lists of items, payments and fees, and
 * single objects for merchant, shipping, recipient and store. Every field at every level has a
 * default, so an empty JSON object still decodes, with id 0 and totals 0.0. items decodes as empty
 * when absent, while payments and fees stay null, so only those two can tell absent from empty.
 * extras stays a raw JsonObject for callers to read.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** An order of the member (transaction detail of an order): items, payments, fees, shipping, store. */
@Serializable
data class OrderHistoryResponse(
    val id: Long = 0,
    val orderNumber: String? = null,
    val status: String? = null,
    val statusNote: String? = null,
    val note: String? = null,
    val createdAt: String? = null,
    val total: Double = 0.0,
    val subtotal: Double? = null,
    val discount: Double? = null,
    val grandTotal: Double = 0.0,
    val items: List<OrderItem> = emptyList(),
    val payments: List<Payment>? = null,
    val fees: List<Fee>? = null,
    val tokenPayment: TokenPayment? = null,
    val merchant: Merchant? = null,
    val extras: JsonObject? = null,
    val shipping: Shipping? = null,
    val recipient: Recipient? = null,
    val store: Store? = null
) {
    /**
     * stock and price decode as 0 when absent, while quantity and amount stay null.
     */
    @Serializable
    data class OrderItem(
        val id: Int? = null,
        val name: String? = null,
        val sku: String? = null,
        val description: String? = null,
        val type: String? = null,
        val image: String? = null,
        val imageUrl: String? = null,
        val quantity: Int? = null,
        val stock: Int = 0,
        val price: Double = 0.0,
        val amount: Double? = null,
        val status: String? = null,
        val note: String? = null,
        val notes: String? = null,
        val refunded: Boolean? = null,
        val serialNumber: String? = null,
        val awbOrder: AwbOrder? = null,
        val vendorResponse: VendorResponse? = null
    ) {
        /**
         * Tracking is nested three deep: awbOrder, then awb, then number and shippingCompany.name,
         * with each level nullable.
         */
        @Serializable
        data class AwbOrder(val awb: Awb? = null) {
            @Serializable
            data class Awb(val number: String? = null, val shippingCompany: ShippingCompany? = null) {
                @Serializable
                data class ShippingCompany(val name: String? = null)
            }
        }

        /**
         * The vendor's transaction and the codes it issued, as integrations.
         */
        @Serializable
        data class VendorResponse(
            val transaction: Transaction? = null,
            val integrations: List<ResponseOrderVendorIntegration>? = null
        ) {
            /**
             * Holds only the vendor's transaction id, as a string.
             */
            @Serializable
            data class Transaction(val id: String? = null)

            /** An e-voucher (or other vendor code) issued for the order item. */
            @Serializable
            data class ResponseOrderVendorIntegration(
                val id: Long? = null,
                val mId: String? = null,
                val number: String? = null,
                val brand: String? = null,
                val expiredDate: String? = null,
                val programName: String? = null,
                val status: String? = null,
                val title: String? = null,
                val value: String? = null,
                val accountNumber: String? = null,
                val amount: Double? = null,
                val manual: Boolean? = null
            )
        }
    }

    /**
     * isPayment counts only a non-blank currencyCode, so a null, empty or whitespace code makes it
     * false; rate decodes as 0.0 when absent.
     */
    @Serializable
    data class Payment(
        val name: String? = null,
        val type: String? = null,
        val paymentType: String? = null,
        val rewardType: String? = null,
        val amount: Double? = null,
        val rate: Double = 0.0,
        val currencyCode: String? = null
    ) {
        /** A payment made with money (a currency), as opposed to points or stamps. */
        fun isPayment(): Boolean = !currencyCode.isNullOrBlank()
    }

    /**
     * amount defaults to 0.0, so an absent amount adds nothing to a sum.
     */
    @Serializable
    data class Fee(
        val name: String? = null,
        val type: String? = null,
        val amount: Double = 0.0
    )

    @Serializable
    data class TokenPayment(val id: String? = null)

    /**
     * The seller of the order, with its currency by id and code.
     */
    @Serializable
    data class Merchant(
        val name: String? = null,
        val logo: String? = null,
        val currency: Currency? = null
    ) {
        @Serializable
        data class Currency(val id: Int? = null, val code: String? = null)
    }

    @Serializable
    data class Shipping(val method: String? = null)

    /**
     * city is an object holding only its name.
     */
    @Serializable
    data class Recipient(
        val name: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val notes: String? = null,
        val address: String? = null,
        val city: City? = null
    ) {
        @Serializable
        data class City(val name: String? = null)
    }

    /**
     * reviewLink is decoded as a plain string.
     */
    @Serializable
    data class Store(
        val name: String? = null,
        val location: String? = null,
        val reviewLink: String? = null
    )
}
