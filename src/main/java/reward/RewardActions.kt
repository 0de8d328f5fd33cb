package reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.wallet.api.WalletApi
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** What the on-hold reward button of the card detail does with a claimed dynamic reward. */
object RewardActions {
    /** Gives the claimed reward back, then reloads the card. */
    fun cancelReward(fragment: CardDetailFragment, rewardId: Int) {
        val api: WalletApi by fragment.inject()
        fragment.lifecycleScope.launch {
            runCatching { api.cancelOrder(rewardId) }
            fragment.viewModel.loadCardDetail()
        }
    }

    /** Shows the claimed reward's code so it can be used at the cashier. */
    fun continueReward(fragment: CardDetailFragment, code: String) {
        val detail = fragment.viewModel.cardDetailState.value?.cardDetail ?: return
        fragment.navigate(
            com.eldarel.tsumoro.R.id.action_cardDetailFragment_to_cardNumberFragment,
            com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment.createArguments(
                brand = detail.cardName,
                number = code,
            ),
        )
    }
}
