package com.eldarel.wallet.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.eldarel.wallet.datasource.db.cache.entity.Store

/**
 * Opens the store's location in a maps app, falling back to the maps web page when no app
 * handles geo: links.
 */
fun Fragment.navigateToStore(store: Store) {
    val label = listOfNotNull(store.brand, store.address ?: store.location).joinToString(" - ")
    val coordinate = store.coordinate
        ?: listOfNotNull(store.latitude, store.longitude).takeIf { it.size == 2 }?.joinToString(",")
        ?: return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coordinate?q=$coordinate($label)")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/?q=$coordinate($label)")))
    }
}

fun navigateToStoreDetail(fragment: Fragment, store: Store) = fragment.navigateToStore(store)

/** The same for a store row of a membership's or card's store list. */
fun Fragment.navigateToStore(store: com.eldarel.common.model.network.response.StoreDetailResponse) {
    val label = listOfNotNull(store.address ?: store.location).joinToString(" - ")
    val coordinate = store.coordinate
        ?: listOfNotNull(store.latitude, store.longitude).takeIf { it.size == 2 }?.joinToString(",")
        ?: return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coordinate?q=$coordinate($label)")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/?q=$coordinate($label)")))
    }
}
