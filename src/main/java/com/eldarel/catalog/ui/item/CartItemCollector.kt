/*
 * Second link: each non-null stock state makes it collect the view model's redeem codes with
 * ItemAddResultCollector, which receives that stock state and the card detail.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.flow.FlowCollector

class CartItemCollector(
    private val viewModel: ItemViewModel,
    private val collector: LiveDataScope<Any?>,
    private val variant: Item.Variant,
    private val quantity: Int,
    private val cardDetail: CardDetail,
) : FlowCollector<ItemViewModel.StockState?> {

    override suspend fun emit(value: ItemViewModel.StockState?) {
        value ?: return
        // continue with the redeem codes
        viewModel.redeemCodes.asFlow().collect(
            ItemAddResultCollector(
                collector, viewModel, value, variant, quantity, cardDetail
            )
        )
    }

}
