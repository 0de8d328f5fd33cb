/*
 * Opens the voucher list through the shared callbacks, using the vouchers fixed when this handler
 * was built rather than reading them at tap time.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity

internal class MyVoucherClick(
    private val viewModel: CardMenuViewModel,
    private val vouchers: List<EvoucherEntity>,
    private val detail: CardDetail,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.openVouchers(vouchers, detail, f)
    }
}
