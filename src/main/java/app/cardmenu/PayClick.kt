/*
 * A tap navigates to QR scanning through the shared callbacks with the fragment and the card
 * detail stored here.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class PayClick(
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.navigateScanQr(f, detail)
    }
}
