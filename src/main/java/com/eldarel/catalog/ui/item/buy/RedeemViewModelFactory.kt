/*
 * Builds the item screen's view model, taking the store from the shared CatalogViewModel when one
 * is set.
 */
package com.eldarel.catalog.ui.item.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.wallet.datasource.db.cache.entity.Item

class RedeemViewModelFactory(
    private val item: Item,
    private val catalogViewModel: CatalogViewModel,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every request yields an ItemViewModel; the store id
        // becomes text, or null when there is no store or no storeId.
        return ItemViewModel(item, catalogViewModel.store?.storeId?.toString()) as T
    }

}
