/*
 * Builds the point exchange view model from one catalog item and an optional miles member.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eldarel.wallet.datasource.db.cache.entity.Item
import app.miles.GarudaMilesMember
import app.pointexchange.PointExchangeViewModel

class ItemViewModelFactory(
    private val item: Item,
    private val member: GarudaMilesMember?
) : ViewModelProvider.Factory {
    /**
     * The same PointExchangeViewModel type is returned whatever modelClass requests, and member
     * may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PointExchangeViewModel(item, member) as T
}
