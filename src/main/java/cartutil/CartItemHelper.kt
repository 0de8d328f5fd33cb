package cartutil

import app.miles.CartItem

/** Cart helpers used by the checkout's shipping price request. */
object CartItemHelper {
    /** The distinct category ids of the items, in cart order; null for an empty cart. */
    fun categoryIds(items: List<CartItem>): List<Int>? =
        items.map { it.categoryId }.distinct().takeIf { it.isNotEmpty() }
}
