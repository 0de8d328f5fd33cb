/*
 * Binds a non-suspending callback to one cart item and card detail so it can be passed where a
 * suspend CoroutineScope block is expected; the scope argument is ignored.
 */
package com.eldarel.catalog.ui.item

import app.miles.CartItem
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.CoroutineScope

internal class CheckoutItemAction(
    private val block: (CartItem, CardDetail) -> Unit,
    private val cartItem: CartItem,
    private val cardDetail: CardDetail
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block(cartItem, cardDetail)
}
