/*
 * Needs no card data: a tap only asks the shared callbacks to navigate to card transactions.
 */
package app.cardmenu

import android.view.View

internal class HistoryClick(
    private val viewModel: CardMenuViewModel,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.navigateCardTransactions(f)
    }
}
