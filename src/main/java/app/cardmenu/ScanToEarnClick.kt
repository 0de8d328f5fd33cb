/*
 * Carries no card data; a tap just navigates to receipt scanning through the shared callbacks.
 */
package app.cardmenu

import android.view.View

internal class ScanToEarnClick(
    private val viewModel: CardMenuViewModel,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.navigateScanReceipt(f)
    }
}
