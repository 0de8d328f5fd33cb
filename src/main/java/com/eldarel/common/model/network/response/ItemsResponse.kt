/*
 * Describes the JSON shape of a catalog items response for kotlinx.serialization: an optional list
 * of entries, each pairing a catalog category id with an item and optional category details. Items
 * nest merchant, category, variants, images, store availability and vendor data, and all of it is
 * decoded into one tree. Most properties default to null, so a missing key still decodes, but
 * properties without defaults must appear in the input. Some nested types also implement
 * Parcelable through Parcelize, so they can be written to a Parcel on their own.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both the list and its elements are nullable, so a missing data key yields null and callers must
 * handle null entries inside the list.
 */
@Serializable
data class ItemsResponse(
    val data: List<Data?>? = null
) {
    /**
     * catalogCategoryId and item have no defaults, so an entry without the CatalogCategoryId or
     * Item key fails decoding; position has no SerialName and is read from the key named position.
     */
    @Serializable
    data class Data(
        @SerialName("CatalogCategoryId")
        val catalogCategoryId: Int,
        @SerialName("Item")
        val item: Item,
        @SerialName("CatalogCategory")
        val catalogCategory: CatalogCategory? = null,
        val position: Int? = null
    ) {
        /**
         * Every property is optional, so an empty JSON object decodes to an instance with both
         * fields null.
         */
        @Serializable
        data class CatalogCategory(
            val shippingMethods: List<String>? = null,
            @SerialName("CatalogId")
            val catalogId: Int? = null
        )

        /**
         * Only CategoryId and Images are required here. Images must be a list with no null
         * entries, unlike variants, where both the list and its entries may be null.
         */
        @Serializable
        data class Item(
            val mId: String? = null,
            @SerialName("Category")
            val category: Category? = null,
            @SerialName("CategoryId")
            val categoryId: Int,
            val description: String? = null,
            val id: Int? = null,
            val image: String? = null,
            val isDigital: Boolean? = null,
            val isLimited: Boolean? = null,
            val itemType: String? = null,
            val limitQty: Int? = null,
            @SerialName("Merchant")
            val merchant: Merchant? = null,
            val name: String? = null,
            val prefix: String? = null,
            @SerialName("Variants")
            val variants: List<Variant?>? = null,
            @SerialName("Images")
            val images: List<Image>,
            @SerialName("ItemStoreAvailability")
            val storeAvailability: ItemAvailability? = null,
            @SerialName("Vendor")
            val vendor: Vendor? = null
        ) {
            /**
             * Parcelize builds the Parcel code from the constructor properties, which needs the
             * nested Currency to be Parcelable as well.
             */
            @Serializable
            @Parcelize
            data class Merchant(
                val brand: String? = null,
                @SerialName("CountryCode")
                val countryCode: String? = null,
                @SerialName("CountryName")
                val countryName: String? = null,
                @SerialName("Currency")
                val currency: Currency? = null,
                val id: Int? = null,
                val mId: String? = null
            ) : Parcelable {
                /**
                 * SerialName maps snake_case keys such as decimal_digits to camelCase properties,
                 * and every field is optional, so partial currency data still decodes.
                 */
                @Serializable
                @Parcelize
                data class Currency(
                    val code: String? = null,
                    @SerialName("decimal_digits")
                    val decimalDigits: Int? = null,
                    @SerialName("decimal_separator")
                    val decimalSeparator: String? = null,
                    @SerialName("name_plural")
                    val namePlural: String? = null,
                    val rounding: Int? = null,
                    val symbol: String? = null,
                    @SerialName("symbol_native")
                    val symbolNative: String? = null,
                    @SerialName("thousand_separator")
                    val thousandSeparator: String? = null
                ) : Parcelable
            }

            @Serializable
            data class Category(
                val id: Int? = null,
                val name: String? = null
            )

            /**
             * A missing id or price decodes to 0 or 0.0, and a missing pointProgram decodes to 0.0
             * rather than null. description has no default, so under default Json settings its key
             * must be present, though its value may be null.
             */
            @Serializable
            data class Variant(
                @SerialName("EgiftProperty")
                val egiftProperty: EVoucherProperty? = null,
                val id: Int = 0,
                val image: String? = null,
                val minPrice: Double? = null,
                val name: String? = null,
                val price: Double = 0.0,
                @SerialName("Stock")
                val stock: Stock? = null,
                val valueType: String? = null,
                val pointProgram: Double? = 0.0,
                val description: String?,
                val disabledStoreIds: List<String>? = null,
                @SerialName("VendorCode")
                val vendorCode: VendorCode? = null
            ) {
                /**
                 * An absent Stock key leaves stock null, not an empty Stock.
                 */
                @Serializable
                data class Stock(
                    val isLimited: Boolean? = null,
                    val quantity: Int? = null,
                    val weight: Double? = null,
                    val owner: String? = null
                )

                /**
                 * A missing id decodes to 0.
                 */
                @Serializable
                @Parcelize
                data class EVoucherProperty(
                    val id: Int = 0,
                    val term: String? = null
                ) : Parcelable

                /**
                 * id and VendorId have no defaults and must be present; the timestamps stay raw
                 * strings with no date parsing.
                 */
                @Serializable
                @Parcelize
                data class VendorCode(
                    val id: Int,
                    @SerialName("VendorId")
                    val vendorId: Int,
                    val operatorCode: String? = null,
                    val exchangeMultiply: Double? = null,
                    val createdAt: String? = null,
                    val updatedAt: String? = null,
                    val deletedAt: String? = null
                ) : Parcelable
            }

            /**
             * id and relationId are required. isPrimary and position may be null, so any code that
             * sorts by position or picks the primary image must handle missing values.
             */
            @Serializable
            data class Image(
                val createdAt: String? = null,
                val deletedAt: String? = null,
                val id: Int,
                val isPrimary: Boolean? = null,
                val position: Int? = null,
                val relationId: Int,
                val relationType: String? = null,
                val updatedAt: String? = null,
                val url: String? = null
            )

            /**
             * This store id list is separate from the disabledStoreIds list on each Variant.
             */
            @Serializable
            data class ItemAvailability(
                val disabledStoreIds: List<String>? = null
            )

            /**
             * Every field is an optional string, so an empty JSON object decodes to a vendor whose
             * fields are all null.
             */
            @Serializable
            @Parcelize
            data class Vendor(
                val name: String? = null,
                val vendorType: String? = null,
                val integrationProcess: String? = null
            ) : Parcelable
        }
    }
}
