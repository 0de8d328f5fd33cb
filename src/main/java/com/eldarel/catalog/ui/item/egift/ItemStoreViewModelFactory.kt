package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.wallet.datasource.db.cache.entity.Item

class ItemStoreViewModelFactory(
    private val item: Item,
    private val fragment: VoucherRedeemDetailFragment,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // When there is no store, the string template yields the text "null" instead of a null id.
        val store = fragment.catalogHost.store
        @Suppress("UNCHECKED_CAST")
        return ItemViewModel(item, "${store?.id}") as T
    }

}
