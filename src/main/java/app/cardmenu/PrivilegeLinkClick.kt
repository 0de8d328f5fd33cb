/*
 * Calls navigatePerk with a null perk argument, unlike MenuItemClick's Privilege type branch,
 * which passes the entry's own perk.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class PrivilegeLinkClick(
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.navigatePerk(detail, f, null)
    }
}
