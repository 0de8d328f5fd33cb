package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import catalog.CatalogType
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.wallet.model.TadaCurrency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A cached catalog item of a program (table Item), keyed by program, item id and catalog. Its
 * variants, images, shipping methods and disabled stores are stored as JSON text; the category is
 * flattened into category_id, category_type and category_name.
 */
@Parcelize
@Entity(tableName = "Item", primaryKeys = ["programId", "id", "catalogType"])
data class Item(
    val mId: String?,
    val programId: String,
    val id: Int,
    @ColumnInfo(name = "catalogType") val type: CatalogType,
    val merchant: ItemsResponse.Data.Item.Merchant?,
    val name: String?,
    val position: Int,
    @ColumnInfo(name = "imageUrls") val images: List<String>,
    val prefix: String?,
    @ColumnInfo(name = "variant") val variants: List<Variant>,
    @ColumnInfo(name = "type") val itemType: ItemType,
    @ColumnInfo(name = "descriptions") val description: String?,
    val isLimited: Boolean,
    val limitQty: Int,
    @ColumnInfo(name = "isOutOfStock") val isSoldOut: Boolean,
    val weight: Double? = null,
    val isDigital: Boolean?,
    @ColumnInfo(name = "shippingMethod") val shippingMethods: List<String>,
    val catalogCategoryId: Int,
    @ColumnInfo(name = "disableStoreId") val disabledStoreIds: List<String>?,
    val catalogId: Int,
    val integrationProcess: IntegrationProcess,
    @ColumnInfo(name = "conversionRate") val sellRate: Double,
    @Embedded(prefix = "category_") val category: Category
) : Parcelable {
    val catalogType: CatalogType get() = type
    val imageUrl: String? get() = images.firstOrNull()

    /** The item's name as a screen title, and its description as HTML (the server sends HTML). */
    val title: String? get() = name
    val htmlDescription: String? get() = description

    /** The provider of a digital product (e-wallet, operator) as the item names it. */
    val provider: String? get() = name

    /**
     * A phone number the provider serves: [prefix] lists the provider's number prefixes (such as
     * "811;812", national digits as the data-package input compares them); without a list every
     * number passes. Numbers and prefixes are compared without their "0", "+62" or "62".
     */
    fun isValidPhoneNumber(phone: String): Boolean {
        val prefixes = prefix?.split(',', ';', ' ', '|')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (prefixes.isEmpty()) return true
        val national = { s: String -> s.filter { it.isDigit() }.let { if (it.startsWith("62")) it.drop(2) else it.removePrefix("0") } }
        return prefixes.any { p -> national(phone).startsWith(national(p)) }
    }

    /** The pictures of the item: its own images (id 0), then each variant's own image (the variant's id). */
    val options: List<Option>
        get() = images.map { Option(0, it) } + variants.mapNotNull { v -> v.image?.let { Option(v.id, it) } }

    @Parcelize
    data class Option(val id: Int, val url: String) : Parcelable

    /** The item's category; [type] tells buyback, gold, donation or voucher categories apart. */
    @Parcelize
    @Serializable
    data class Category(
        val id: Int,
        val name: String?,
        val type: CardDetailType
    ) : Parcelable

    /** One purchasable variant with its price in the catalog's currency. */
    @Parcelize
    @Serializable
    data class Variant(
        val id: Int,
        val position: Int,
        val categoryId: Int,
        val name: String?,
        val image: String?,
        val customValue: Boolean,
        val pointProgram: Double?,
        val price: Double,
        val isCustomValue: Boolean,
        val minPrice: Double?,
        val quantity: Int?,
        val stock: Stock?,
        val eVoucherProperty: ItemsResponse.Data.Item.Variant.EVoucherProperty? = null,
        val description: String? = null,
        val disabledStoreIds: List<String>? = null,
        val primaryCurrency: TadaCurrency? = null,
        val secondaryCurrency: TadaCurrency? = null,
        val vendorCode: ItemsResponse.Data.Item.Variant.VendorCode? = null,
        val maxBuy: Int? = null
    ) : Parcelable {
        val imageUrl: String? get() = image

        /** The amount the variant is worth (its face value). */
        val amount: Double get() = price

        /** Its stock is counted (limited stock), so it can run out. */
        val isStockTracked: Boolean get() = stock?.isLimited == true

        /** Stock kept by the platform itself is never short: orders go through at zero stock. */
        val isBackorderAllowed: Boolean get() = stock?.owner.equals("tada", true)

        /** It can be taken now: stock not counted, kept by the platform, or above zero. */
        val isAvailable: Boolean get() = !isStockTracked || isBackorderAllowed || (stock?.quantity ?: 0) > 0

        /** An e-gift variant is delivered digitally (no shipping). */
        val isDigital: Boolean get() = eVoucherProperty != null

        /** A variant whose price the member enters (custom value) has no fixed price. */
        val isUnpriced: Boolean get() = isCustomValue

        /** Variants sort by price, then by id. */
        val sortKey: Double get() = price + id / 1e9

        /** The member types the amount of a custom-value variant (a donation or top-up). */
        val isCustomAmount: Boolean get() = isCustomValue

        /** The units in stock, 0 when the stock is not given. */
        val stockQuantity: Int get() = stock?.quantity ?: 0

        /** A variant with a set price (not a custom value). */
        val isFixedPrice: Boolean get() = !isCustomValue

        @Parcelize
        @Serializable
        data class Stock(
            val isLimited: Boolean,
            val quantity: Int,
            val weight: Double? = null,
            val owner: String? = null
        ) : Parcelable
    }

    @Parcelize
    enum class ItemType(val value: String) : Parcelable {
        ITEM("item"),
        E_VOUCHER("egift"),
        ELECTRIC("pln"),
        PHONE_CREDIT("pulsa"),
        E_WALLET("e-wallet"),
        SUBSCRIPTION("subscription"),
        POINT_EXCHANGE("point exchange");

        /** The string the server uses for this type. */
        fun code(): String = value

        val label: String get() = value
    }

    /** How the merchant's system fulfils the item, and so what the checkout must ask for. */
    @Serializable
    sealed class IntegrationProcess : Parcelable {
        @Parcelize @Serializable @SerialName("member") object Member : IntegrationProcess()
        @Parcelize @Serializable @SerialName("phone") object Phone : IntegrationProcess()
        @Parcelize @Serializable @SerialName("recipient") object Recipient : IntegrationProcess()
        @Parcelize @Serializable @SerialName("redemptionCheck") object RedemptionCheck : IntegrationProcess()
        @Parcelize @Serializable @SerialName("pointExchange") object PointExchange : IntegrationProcess()
        @Parcelize @Serializable @SerialName("unknown") object Unknown : IntegrationProcess()
        @Parcelize @Serializable @SerialName("undefined") data class Undefined(val name: String) : IntegrationProcess()

        /** The name stored in the integrationProcess column. */
        val value: String
            get() = when (this) {
                Member -> "member"
                Phone -> "phone"
                Recipient -> "recipient"
                RedemptionCheck -> "redemptionCheck"
                PointExchange -> "pointExchange"
                Unknown -> "unknown"
                is Undefined -> name
            }

        companion object {
            /** Unknown for a null or blank name; Undefined keeps a name the app does not know. */
            @JvmStatic
            fun fromName(name: String?): IntegrationProcess = when {
                name.isNullOrBlank() -> Unknown
                name.equals("member", true) -> Member
                name.equals("phone", true) -> Phone
                name.equals("recipient", true) -> Recipient
                name.equals("redemptionCheck", true) || name.equals("redemption_check", true) -> RedemptionCheck
                name.equals("pointExchange", true) || name.equals("point_exchange", true) -> PointExchange
                name.equals("unknown", true) -> Unknown
                else -> Undefined(name)
            }
        }
    }

    companion object {
        /** Case-insensitive lookup of the type string; unknown values map to ITEM. */
        @JvmStatic
        fun parseType(value: String?): ItemType =
            ItemType.values().firstOrNull { it.value.equals(value, true) } ?: ItemType.ITEM

        @JvmStatic
        fun fromName(value: String?): ItemType = parseType(value)
    }
}
