/*
 * First link of a chain of nested collectors that ends in a price state: each non-null card detail
 * makes it collect the view model's stock state, passing this card detail down to
 * CartItemCollector.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.flow.FlowCollector

class CardDetailCollector(
    private val viewModel: ItemViewModel,
    private val collector: LiveDataScope<Any?>,
    private val variant: Item.Variant,
    private val quantity: Int,
) : FlowCollector<CardDetail?> {

    override suspend fun emit(value: CardDetail?) {
        // A null card detail is skipped, so no stock collection starts and nothing is emitted.
        value ?: return
        // continue with the stock state
        viewModel.stockState.asFlow().collect(
            CartItemCollector(
                viewModel, collector, variant, quantity, value
            )
        )
    }

}
