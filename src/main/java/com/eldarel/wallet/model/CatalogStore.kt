package com.eldarel.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant store whose catalog the member shops in (passed to the catalog screens). Cart items
 * and checkouts are kept per store, under [id].
 */
@Parcelize
data class CatalogStore(
    val id: Int,
    val externalId: String?,
    val nameLocale: String,
    val onlineStoreEnabled: Boolean,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?
) : Parcelable {
    /** The store's key in the cart (CartItem.storeId). */
    val storeId: Int get() = id

    /** The store name in the member's language. */
    val name: String get() = nameLocale
}
