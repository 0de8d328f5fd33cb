/*
 * Needs only the view model; a tap opens the shop through its shared callbacks.
 */
package app.cardmenu

import android.view.View

internal class ShopClick(
    private val viewModel: CardMenuViewModel,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.openShop(f)
    }
}
