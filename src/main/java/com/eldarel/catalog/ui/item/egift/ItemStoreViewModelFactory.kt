/*
 * Creates the item view model for the voucher redeem screen, reading the current store from the
 * fragment's catalog host.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.wallet.datasource.db.cache.entity.Item

class ItemStoreViewModelFactory(
    private val item: Item,
    private val fragment: VoucherRedeemDetailFragment,
) : ViewModelProvider.Factory {

    /**
     * The store is read when the view model is created, not when the factory is built, so a later
     * change of store does not affect it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // When there is no store, a null id is passed.
        val store = fragment.catalogHost.store
        // modelClass is not checked, so the result is always an ItemViewModel.
        @Suppress("UNCHECKED_CAST")
        return ItemViewModel(item, store?.id?.toString()) as T
    }

}
