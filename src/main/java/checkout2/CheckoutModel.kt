/*
 * Holds a checkout's cart items, per-item fees, extra fees and point settings, and formats the
 * summed item weight for display.
 */
package checkout2

import android.content.Context
import app.analytics.PlainNumberFormatter
import app.miles.CartItem
import checkout.CheckoutViewModel

data class CheckoutModel(
    val items: List<CartItem>,
    val itemsWithFee: Map<CartItem, List<CheckoutViewModel.Fee>>,
    val anotherFee: List<CheckoutViewModel.Fee>,
    val isPointProgram: Boolean,
    val isStamps: Boolean,
    val pointRate: Double,
    val currency: String?
) {

    /**
     * Sums totalWeight only over items that are keys of itemsWithFee, not over items; an empty map
     * gives zero.
     */
    private val totalAmount = itemsWithFee.keys.sumOf { it.totalWeight }

    fun formatTotal(context: Context): String {
        return PlainNumberFormatter.formatAmount(context, totalAmount)
    }
}
