/*
 * Backs a card's button menu: it rebuilds the menu list whenever the parent screen's state
 * changes, decides for each menu type whether an entry shows, and holds one lazily built callbacks
 * object that every click handler calls into.
 */
package app.cardmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.eldarel.wallet.base.BaseFragment.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.model.ButtonModel
import app.wallet.ui.ParentViewModel
import app.wallet.api.WalletApi
import org.koin.core.inject

internal class CardMenuViewModel(
    parentVm: ParentViewModel,
) : BaseViewModel() {

    /** The wallet service the menu actions call (claim points). */
    val repository: WalletApi by inject()
    val features: app.bundle.BundleManager by inject()

    /** The number of the card the menu belongs to. */
    val cardId: String = parentVm.cardNumber

    /**
     * Created on first access, then reused by every handler that reads viewModel.actions.
     */
    internal val actions by lazy { ButtonMenuCallbacks(this) }

    /**
     * For each new parent state, switchMap stops following the previous liveData and starts a new
     * one whose block is a ButtonMenuBuilder.
     */
    val menuItems: LiveData<List<ButtonModel>> = parentVm.state.switchMap { state ->
        liveData(block = ButtonMenuBuilder(state, this@CardMenuViewModel))
    }

    // Whether a menu entry is visible for the card's viewability and the user's ownership
    internal fun shouldShowItem(
        cardViewable: Boolean,
        isOwner: Boolean,
        type: CardDetail.Menu.Type,
    ): Boolean {

        // Types other than InApp, and InApp keys that no branch below matches, keep this value.
        var result = cardViewable
        if (type is CardDetail.Menu.Type.InApp) {

            if (type.key in listOf(
                    CardDetail.Menu.Key.CLAIM_POINT,
                    CardDetail.Menu.Key.REDEEM,
                    CardDetail.Menu.Key.SHOP,
                    CardDetail.Menu.Key.ORDER,
                    CardDetail.Menu.Key.REDEEM_MEAL,
                )
            ) {
                // These keys also require a viewer who is not the owner: viewable=true,
                // owner=true, REDEEM gives false.
                result = result && cardViewable && !isOwner

            } else if (type.key in listOf(
                    CardDetail.Menu.Key.REFERRAL,
                    CardDetail.Menu.Key.OFFER,
                    CardDetail.Menu.Key.SCAN_TO_EARN,
                    CardDetail.Menu.Key.PAY,
                    CardDetail.Menu.Key.SELL_ITEM,
                    CardDetail.Menu.Key.PRIVILEGE,
                )
            ) {
                result = result && cardViewable

            } else if (type.key == CardDetail.Menu.Key.MY_VOUCHER ) {
                // Ignores viewability: viewable=false, owner=false gives true.
                result = !isOwner

            } else if (type.key in listOf(
                    CardDetail.Menu.Key.SUBSCRIPTION_INFO, CardDetail.Menu.Key.CONTACT_US)
            ) {
                // Always shown, like HISTORY below.
                result = true

            } else if (type.key == CardDetail.Menu.Key.HISTORY) {
                result = true
            }
        }

        return result
    }
}
