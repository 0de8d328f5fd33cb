package catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a catalog item is obtained: redeemed with the card's points or bought with money. The value
 * is what the server and the cache (Item.catalogType, Category.catalogType) store.
 */
@Parcelize
enum class CatalogType(val value: String) : Parcelable {
    REDEEM("redeem"),
    BUY("buy");

    companion object {
        /** Case-insensitive match on the value or the name; null when nothing matches. */
        @JvmStatic
        fun fromValue(value: String?): CatalogType? =
            values().firstOrNull { it.value.equals(value, true) || it.name.equals(value, true) }

        @JvmStatic
        fun from(value: String?): CatalogType = fromValue(value) ?: REDEEM
    }
}
