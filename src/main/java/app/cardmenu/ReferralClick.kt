/*
 * Holds just the referral data captured at construction and hands it, with the fragment, to the
 * shared callbacks.
 */
package app.cardmenu

import android.view.View
import com.eldarel.common.model.app.Referral

internal class ReferralClick(
    private val viewModel: CardMenuViewModel,
    private val referral: Referral,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.showReferral(referral, f)
    }
}
