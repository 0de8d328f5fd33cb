package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import catalog.CatalogType
import kotlinx.parcelize.Parcelize

/**
 * A catalog category of a program (table Category), one row per program, category id and catalog.
 * [displayName] is the label shown on the category chip; [type] is derived from the name.
 */
@Parcelize
@Entity(tableName = "Category", primaryKeys = ["programId", "id"])
data class CategoryEntity(
    val programId: String,
    val id: Int,
    @ColumnInfo(name = "label") val displayName: String?,
    val name: String?,
    val position: Int,
    val catalogType: CatalogType,
    val type: CardDetailType = fromName(name)
) : Parcelable {
    /** Whether items of this category are of the kind [kind] (a voucher category lists e-vouchers). */
    fun supports(kind: CardDetailType): Boolean = type == kind

    companion object {
        /** The kind of category named [name], ignoring case; UNDEFINED when none matches. */
        @JvmStatic
        fun fromName(name: String?): CardDetailType =
            CardDetailType.values().firstOrNull { it != CardDetailType.UNDEFINED && it.value.equals(name?.trim(), true) }
                ?: CardDetailType.UNDEFINED
    }
}
