/*
 * Models an item record for ambassadors, with nested image, store-availability, variant, stock and
 * voucher types, and decides whether the item can be offered in a store. Any field missing from
 * the JSON falls back to null or an empty list, so every check treats null as absent. Fields of
 * uncertain shape stay as raw JsonElement values. isAvailableInStore needs both assigned stores
 * and a stocked variant via hasVariantInStock.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id has no default, so decoding fails when it is missing; snake_case keys are mapped through
 * SerialName.
 */
@Serializable
data class ItemAmbassadorResponse(
    val id: Int,
    val active: Boolean? = null,
    val name: String? = null,
    val category: String? = null,
    val image: String? = null,
    val images: List<Image> = emptyList(),
    @SerialName("original_price") val originalPrice: Double? = null,
    @SerialName("sale_price") val salePrice: Double? = null,
    @SerialName("ambassador_reward") val ambassadorReward: String? = null,
    @SerialName("customer_benefit") val customerBenefit: String? = null,
    val description: String? = null,
    val itemStoreAvailability: ItemStoreAvailability? = null,
    val variants: List<Variant?>? = null
) {
    /**
     * Ignores availableOnAllStores, enabledStoreIds and the disabled lists, so
     * availableOnAllStores true with an empty assignedStoreIds still returns false.
     */
    fun isAvailableInStore(): Boolean {
        // Comparing with true turns a null anywhere in the chain into false.
        val hasStoreAvailability = itemStoreAvailability?.assignedStoreIds?.isNotEmpty() == true
        return hasStoreAvailability && hasVariantInStock()
    }

    // A variant counts as in stock when its stock is unlimited or has a positive quantity.
    fun hasVariantInStock(): Boolean {
        // A null or empty variants list gives false, and any stops at the first stocked variant;
        // null entries and variants without a Stock are skipped.
        return variants?.any { variant ->
            val stock = variant?.stock ?: return@any false
            // A missing isLimited counts as limited, so quantity decides: null with quantity 3 is
            // in stock, while null with quantity null (read as 0) is not.
            val isLimited = stock.isLimited ?: true
            !isLimited || (stock.quantity ?: 0) > 0
        } == true
    }

    /**
     * Every field is optional, so partial image records still decode.
     */
    @Serializable
    data class Image(
        val id: Int? = null,
        val relationId: Int? = null,
        val relationType: String? = null,
        val position: Int? = null,
        val url: String? = null,
        val isPrimary: Boolean? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val deletedAt: String? = null
    )

    /**
     * Of these lists only assignedStoreIds is read, and disabledStoreIds stays as raw JSON
     * elements.
     */
    @Serializable
    data class ItemStoreAvailability(
        val availableOnAllStores: Boolean? = null,
        val assignedStoreIds: List<String>? = null,
        val enabledStoreIds: List<String>? = null,
        val disabledStoreIds: List<JsonElement?>? = null
    )

    /**
     * Several keys are PascalCase and mapped through SerialName; only stock is read by the
     * availability checks.
     */
    @Serializable
    data class Variant(
        val id: Int? = null,
        val sku: String? = null,
        @SerialName("ItemId") val itemId: Int? = null,
        @SerialName("VariantRefId") val variantRefId: JsonElement? = null,
        @SerialName("StockId") val stockId: Int? = null,
        val name: String? = null,
        val description: String? = null,
        val image: String? = null,
        val valueType: String? = null,
        val minPrice: Double? = null,
        val isMultiPrice: Boolean? = null,
        val price: Double? = null,
        @SerialName("VendorCodeId") val vendorCodeId: JsonElement? = null,
        val sourceType: String? = null,
        val sourceId: JsonElement? = null,
        val active: Boolean? = null,
        val prefix: JsonElement? = null,
        val disabledStoreIds: List<Int?>? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val deletedAt: JsonElement? = null,
        @SerialName("Stock") val stock: Stock? = null,
        @SerialName("EgiftProperty") val egiftProperty: EVoucherProperty? = null,
        @SerialName("VendorCode") val vendorCode: JsonElement? = null,
        @SerialName("VariantPrices") val variantPrices: List<JsonElement?>? = null
    ) {
        // Only isLimited and quantity affect hasVariantInStock; active and availability do not
        // change its result.
        @Serializable
        data class Stock(
            val id: Int? = null,
            val mId: JsonElement? = null,
            val stockType: String? = null,
            val name: String? = null,
            val terms: JsonElement? = null,
            val price: Double? = null,
            val defaultExpType: JsonElement? = null,
            val defaultExp: JsonElement? = null,
            val defaultExpDate: JsonElement? = null,
            val isLimited: Boolean? = null,
            val quantity: Int? = null,
            val fulfillmentBy: JsonElement? = null,
            val availability: List<String?>? = null,
            val image: String? = null,
            val weight: Int? = null,
            val length: Int? = null,
            val height: Int? = null,
            val width: Int? = null,
            val active: Boolean? = null,
            val groupRefId: JsonElement? = null,
            val minimumQuantity: JsonElement? = null,
            val owner: String? = null,
            val createdAt: String? = null,
            val updatedAt: String? = null,
            val deletedAt: String? = null
        )

        // Decoded from the "EgiftProperty" key of a variant.
        @Serializable
        data class EVoucherProperty(
            val term: String? = null
        )
    }
}
