/*
 * Describes the JSON body of a single transaction-history detail, decoded with
 * kotlinx.serialization into one top-level class whose nested classes mirror the nested objects.
 * Optional sections such as store, buyback, order and card program are nullable or default to
 * empty lists, so a response carrying only some sections still decodes. The order section nests
 * further: order, then items, then variants, then dtcell_orders.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default except trxType, so a payload without that key fails to decode,
 * while any other missing key falls back to its default; an absent trxAmount becomes 0.0. The key
 * "StoreRating" is capitalised unlike the rest, and the top-level "items" key is kept as raw
 * JsonObject entries in posItems, unlike the typed items inside order. posItems is nullable and so
 * also accepts an explicit null, whereas paymentDetails and egifts do not.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    val id: Long = 0L,
    val merchant: String? = null,
    val store: Store? =null,
    val trxNo: String? = null,
    val trxAmount: Double = 0.0,
    val trxAmountType: String? = null,
    val trxType: String,
    val trxTime: String? = null,
    @SerialName("StoreRating")
    val storeRating: StoreRating? = null,
    val buyback: Buyback? = null,
    val order : TransactionHistoryDetailOrder? = null,
    val paymentDetails: List<CardTransactionResponse.PaymentDetail> = listOf(),
    val egifts: List<Egift> = listOf(),
    @SerialName("items")
    val posItems: List<JsonObject>? = listOf(),
    val metaData: MetaData? = null,
    val cardNo: String? = null,
    val cardProgram: CardProgram? = null
) {
    /**
     * A missing id decodes as 0, which cannot be told apart from a real id of 0.
     */
    @Serializable
    data class Store(
        val id: Int = 0,
        val location: String? = null,
        val reviewLink: String? = null,
    )

    /**
     * billNumber is an empty list when the key is absent.
     */
    @Serializable
    data class MetaData(
        val billNumber: List<String> = listOf()
    )

    /**
     * eligible defaults to false and rate to null, so an absent rate and an explicit null rate
     * both leave rate null.
     */
    @Serializable
    data class StoreRating(
        val eligible: Boolean = false,
        val rate: Int? = null
    )


    /**
     * A missing object field leaves isPointProgram false and pointProgramRate 0.0.
     */
    @Serializable
    data class CardProgram(
        val programName: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double = 0.0
    )

    /**
     * Most annotations repeat the property name; only shipping_fee and total_with_shipping rename
     * snake_case keys. total and totalWithShipping default to 0.0 but stay nullable, so an
     * explicit null in JSON yields null rather than 0.0, while shippingFee defaults to null.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        @SerialName("orderId")
        val orderId: Int? = null,
        @SerialName("orderNumber")
        val orderNumber: String? = null,
        @SerialName("orderType")
        val orderType: String? = null,
        @SerialName("orderCode")
        val orderCode: String? = null,
        @SerialName("invoiceNumber")
        val invoiceNumber: String? = null,
        @SerialName("poNumber")
        val poNumber: String? = null,
        @SerialName("total")
        val total: Double? = 0.0,
        @SerialName("shipping_fee")
        val shippingFee: Double? = null,
        @SerialName("total_with_shipping")
        val totalWithShipping: Double? = 0.0,
        @SerialName("status")
        val status: String? = null,
        @SerialName("isPointProgram")
        val isPointProgram: Boolean? = null,
        @SerialName("pointProgramRate")
        val pointProgramRate: Double? = null,
        @SerialName("recipient")
        val recipient: Recipient? = null,
        @SerialName("items")
        val items: List<Item> = listOf(),
        @SerialName("description")
        val description: String? = null,
    ) {
        // phone_number and zip_code keep the snake_case JSON names as property names.
        @Serializable
        data class Recipient(
            val name: String? = null,
            val email: String? = null,
            @SerialName("phone_number")
            val phone_number: String? = null,
            val address: String? = null,
            val city: String? = null,
            @SerialName("zip_code")
            val zip_code: String? = null,
            val notes: String? = null,
        )

        // variants is nullable with an empty-list default, so callers must handle both null and
        // empty. stock and the timestamps are strings, not numbers or dates.
        @Serializable
        data class Item(
            val id: String? = null,
            val sku: String? = null,
            val name: String? = null,
            val description: String? = null,
            val category: String? = null,
            @SerialName("category_name")
            val categoryName: String? = null,
            val image: String? = null,
            val stock: String? = null,
            @SerialName("created_at")
            val createdAt: String? = null,
            @SerialName("updated_at")
            val updatedAt: String? = null,
            val prefixesString: String? = null,
            val variants: List<Variant>? = listOf(),
            val notes: String? = null
        ) {
            /**
             * price is non-null and becomes 0.0 when missing, while quantity stays null when
             * missing, so price times quantity needs a null check. dtcell_orders defaults to an
             * empty list.
             */
            @Serializable
            data class Variant(
                val id: Int? = null,
                val sku: String? = null,
                val name: String? = null,
                val description: String? = null,
                val category: String? = null,
                val stock: String? = null,
                @SerialName("created_at")
                val createdAt: String? = null,
                @SerialName("updated_at")
                val updatedAt: String? = null,
                val nominal: String? = null,
                val price: Double = 0.0,
                val quantity: Int? = null,
                @SerialName("status_item")
                val status_item: String? = null,
                val trxStatus: String? = null,
                @SerialName("phone_number")
                val phone_number: String? = null,
                @SerialName("dtcell_orders")
                val dtcell_orders: List<OrderDtcell> = listOf(),
            ) {
                /**
                 * Every field is optional; resultcode and status are kept as raw strings.
                 */
                @Serializable
                data class OrderDtcell(
                    val id: Int? = null,
                    val vendor: String? = null,
                    val resultcode: String? = null,
                    val message: String? = null,
                    val trxid: String? = null,
                    @SerialName("ref_trxid")
                    val ref_trxid: String? = null,
                    @SerialName("operator_code")
                    val operator_code: String? = null,
                    @SerialName("phone_number")
                    val phone_number: String? = null,
                    val status: String? = null
                )
            }
        }

    }

    /**
     * accountNumber, accountName, phone and email have no defaults, so a buyback object lacking
     * any of them fails decoding of the whole response. amountAfterFee is 0.0 when absent, amount
     * null.
     */
    @Serializable
    data class Buyback(
        val id: Int? = null,
        val buybackAbsorbBy: String? = null,
        val chargeRate: Int? = null,
        val feePct: Int? = null,
        val bankName: String? = null,
        val accountNumber: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val amount: Double? = null,
        val amountAfterFee: Double = 0.0,
    )

    /**
     * Snake_case keys map to camelCase properties except program_id. value defaults to 0.0, and
     * expired_date and used_at remain strings.
     */
    @Serializable
    data class Egift(
        @SerialName("program_id")
        val program_id: String? = null,
        val brandy: String? = null,
        @SerialName("egift_code")
        val egiftCode: String? = null,
        @SerialName("program_name")
        val programName: String? = null,
        @SerialName("item_name")
        val itemName: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        val value: Double = 0.0,
        @SerialName("expired_date")
        val expireDate: String? = null,
        val url: String? = null,
        @SerialName("sms_content")
        val smsContent: String? = null,
        val status: String? = null,
        @SerialName("used_at")
        val usedAt: String? = null,
        val notes: String? = null,
    )
}
