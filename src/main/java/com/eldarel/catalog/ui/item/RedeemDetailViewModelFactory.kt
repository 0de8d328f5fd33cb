package com.eldarel.catalog.ui.item

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.wallet.datasource.db.cache.entity.Item

class RedeemDetailViewModelFactory(
    private val item: Item,
    private val fragment: ItemRedeemDetailFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        // aClass is ignored, so this factory always builds an ItemViewModel. If store is null, a
        // null id is passed.
        return ItemViewModel(
            item,
            fragment.catalogViewModel.store?.id?.toString()
        ) as T
    }
}
