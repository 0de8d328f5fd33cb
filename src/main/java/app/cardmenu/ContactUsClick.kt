/*
 * Ignores the tapped view and opens card info through the view model's shared callbacks with the
 * fragment and stored card.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class ContactUsClick(
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.openCardInfo(f, detail)
    }
}
