/*
 * Dispatches a tap on a card menu entry: the entry's type, and for InApp entries its key, picks
 * which method of the view model's shared callbacks runs, passing the card detail, tapped view or
 * fragment that method needs. Unmapped keys, undefined types and a missing type show an error
 * toast on the fragment instead.
 */
package app.cardmenu

import android.view.View
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.wallet.ui.ParentViewModel
import app.analytics.showToast

/**
 * The type may be null and is checked only when tapped, while state is fixed at construction.
 */
internal class MenuItemClick(
    private val type: CardDetail.Menu.Type?,
    private val viewModel: CardMenuViewModel,
    private val detail: CardDetail,
    private val state: ParentViewModel.ParentViewModelState,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {

        val callbacks = viewModel.actions
        when (type) {
            // in-app keys dispatch to their handlers; unknown keys show an error toast
            is CardDetail.Menu.Type.InApp -> when (type.key) {
                CardDetail.Menu.Key.CLAIM_POINT -> callbacks.promptCardCode(f, detail)
                CardDetail.Menu.Key.CONTACT_US -> callbacks.openCardInfo(f, detail)
                CardDetail.Menu.Key.HISTORY -> callbacks.navigateCardTransactions(f)
                // Vouchers come from the parent state captured when this handler was built.
                CardDetail.Menu.Key.MY_VOUCHER -> callbacks.openVouchers(state.vouchers, detail, f)
                CardDetail.Menu.Key.OFFER -> callbacks.navigateOffer(detail, v, f)
                CardDetail.Menu.Key.ORDER -> callbacks.openCardSetup(f, detail)
                CardDetail.Menu.Key.PAY -> callbacks.navigateScanQr(f, detail)
                CardDetail.Menu.Key.REDEEM -> callbacks.navigateRedeem(detail, f)
                CardDetail.Menu.Key.REDEEM_MEAL -> callbacks.showFoodOrder(f, detail.foodOrder)
                CardDetail.Menu.Key.REFERRAL -> callbacks.showReferral(detail.referral, f)
                CardDetail.Menu.Key.SCAN_TO_EARN -> callbacks.navigateScanReceipt(f)
                CardDetail.Menu.Key.SELL_ITEM -> callbacks.navigateSellItem(f, detail)
                CardDetail.Menu.Key.SHOP -> callbacks.openShop(f)
                CardDetail.Menu.Key.SUBSCRIPTION_INFO -> callbacks.showCardOptionsDialog(f, detail)

                // Passes no perk, whereas the Privilege type branch below passes type.perk.
                CardDetail.Menu.Key.PRIVILEGE -> callbacks.navigatePerk(detail, f)

                is CardDetail.Menu.Key.UNDEFINED -> f
                    .showToast(f.getString(R.string.something_went_wrong) + "\n" +
                            "undefined IN_APP key of ${type.key.value}")
            }
            is CardDetail.Menu.Type.Privilege -> callbacks.navigatePerk(detail, f, type.perk)
            is CardDetail.Menu.Type.ExternalLink -> {
                // A missing card name is replaced before calling openWebPage, so the title
                // argument is never null.
                callbacks.openWebPage(f, detail.cardName ?: "", type.url)
            }
            is CardDetail.Menu.Type.Undefined -> f
                .showToast(f.getString(R.string.something_went_wrong) + "\n" +
                        "undefined of type = ${type.type}, key = ${type.key}")
            // Handled explicitly, so a missing type yields a toast rather than an exception.
            null -> f
                .showToast(f.getString(R.string.something_went_wrong) + "\nnull type")
        }
    }
}
