/*
 * Last link: turns each redeem-info resource into a price state. Loading gives PriceEmpty, and an
 * error gives NetworkFailure carrying the resource. A success builds a cart item from the view
 * model's item with the chosen variant, quantity, card detail and redeem codes, then writes it to
 * the cart. The result of that write is reported as PriceReady or UnknownFailure.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveDataScope
import app.catalog.CatalogRepo
import checkout.CheckoutItemFactory
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.api.Resource

class RedeemResultCollector(
    private val collector: LiveDataScope<Any?>,
    private val viewModel: ItemViewModel,
    private val variant: Item.Variant,
    private val quantity: Int,
    private val cardDetail: CardDetail
) : FlowCollector<Resource<RedeemInfoResponse>> {

    override suspend fun emit(value: Resource<RedeemInfoResponse>) {
        // Loading emits PriceEmpty only.
        if (value is Resource.Loading) {
            collector.emit(ItemViewModel.PriceState.PriceEmpty)
        } else if (value is Resource.Success) {
            // These codes come from this response, not from the redeem-code list that
            // ItemAddResultCollector checked.
            val redeemCodes = CheckoutItemFactory.toRedeemCodes(value.data)
            val item = viewModel.item
            val catalogType = viewModel.cartRepository.catalogType
            val cartItem = CheckoutItemFactory.createCartItem(
                item = item,
                variant = variant,
                quantityNumber = quantity,
                cardDetail = cardDetail,
                redeemCodes = redeemCodes,
                catalogType = catalogType,
                storeId = viewModel.cartRepository.catalogStore?.id,
                existingCartItem = CatalogRepo.findCartItem(
                    viewModel.item,
                    variant,
                    viewModel.cartRepository.loadCartItems(),
                    viewModel.key,
                ),
            )
            // A null cart item gives the same UnknownFailure as a failed insert, so the two cases
            // look the same to observers.
            if (cartItem != null) {
                // add to cart db
                if (kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { viewModel.cartRepository.addToCart(cartItem) }) {
                    // added
                    collector.emit(ItemViewModel.PriceState.PriceReady)
                } else {
                    // failure (not added)
                    collector.emit(ItemViewModel.PriceState.PriceFailure.UnknownFailure)
                }
            } else {
                // failure (unknown)
                collector.emit(ItemViewModel.PriceState.PriceFailure.UnknownFailure)
            }
        } else if (value is Resource.Error) {
            // failure (network error)
            collector.emit(ItemViewModel.PriceState.PriceFailure.NetworkFailure(value))
        } else {
            // failure (unknown)
            collector.emit(ItemViewModel.PriceState.PriceFailure.UnknownFailure)
        }
    }
}
