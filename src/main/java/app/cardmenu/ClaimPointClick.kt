/*
 * Ignores the tapped view and passes the host fragment and stored card detail to the shared
 * callbacks' card-code prompt.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class ClaimPointClick(
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.promptCardCode(f, detail)
    }
}
