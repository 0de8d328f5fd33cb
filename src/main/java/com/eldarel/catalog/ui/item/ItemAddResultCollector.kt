/*
 * Third link, run for each non-null list of redeem codes: it resets the output to NotLoaded,
 * reports PriceUnavailable if the cart and codes rule the item out, and otherwise maps the stock
 * state captured earlier to a price state, collecting redeem info only when in stock.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.flow.FlowCollector

class ItemAddResultCollector(
    private val collector: LiveDataScope<Any?>,
    private val viewModel: ItemViewModel,
    private val stockState: ItemViewModel.StockState,
    private val variant: Item.Variant,
    private val quantity: Int,
    private val cardDetail: CardDetail,
) : FlowCollector<List<String>?> {

    override suspend fun emit(value: List<String>?) {
        value ?: return
        // reset stock state
        collector.emit(ItemViewModel.StockState.NotLoaded)
        val cartItems = viewModel.cartRepository.loadCartItems()
        // check availability
        if (!viewModel.isAvailable(cartItems, value)) {
            collector.emit(ItemViewModel.PriceState.PriceUnavailable)
            return
        }
        // OutOfStock and NoStores both become a PriceFailure that carries the stock state itself.
        if (stockState == ItemViewModel.StockState.Unavailable.OutOfStock) {
            collector.emit(ItemViewModel.PriceState.PriceFailure.WrappedStockState(stockState))
            return
        } else if (stockState == ItemViewModel.StockState.Unavailable.NoStores) {
            collector.emit(ItemViewModel.PriceState.PriceFailure.WrappedStockState(stockState))
            return
        } else if (stockState == ItemViewModel.StockState.NotLoaded) {
            collector.emit(ItemViewModel.PriceState.PriceEmpty)
            return
        } else if (stockState == ItemViewModel.StockState.InStock) {
            viewModel.redeemInfo.asFlow().collect(
                RedeemResultCollector(
                    collector, viewModel, variant, quantity, cardDetail
                )
            )
        }
    }
}
