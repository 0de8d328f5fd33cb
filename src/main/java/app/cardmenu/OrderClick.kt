/*
 * A tap opens card setup through the view model's shared callbacks, passing the host fragment and
 * stored card.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class OrderClick(
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.openCardSetup(f, detail)
    }
}
