package com.eldarel.wallet.ui.home.detail.garmeVio

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

/**
 * Dynamic-reward section of the card detail: one ticket per reward of the card, each view tagged
 * with its reward so the card detail can tell which one is on screen.
 */
class CardGarmeVioFragment : BaseCardDetailFragment<CardGarmeVioFragment.ViewModel>(R.layout.w2card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel()

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = view.findViewById<LinearLayout>(R.id.w2cardSectionItems)
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            items.removeAllViews()
            detail?.garmeVio?.items.orEmpty().forEach { reward ->
                items.addView(TextView(requireContext()).apply {
                    text = reward.toString()
                    tag = reward
                })
            }
        }
    }

    /** The ticket of the first reward of the card, the one a "use" applies to. */
    fun getActiveRewardTicketView(): View? =
        view?.findViewById<LinearLayout>(R.id.w2cardSectionItems)?.getChildAt(0)

    /** Uses the reward on screen: opens its code for the cashier. */
    fun useReward() {
        val reward = parentVm.rewardLiveData.value ?: return
        val detail = vm.cardDetailResult.value ?: return
        navigate(
            R.id.action_cardDetailFragment_to_cardNumberFragment,
            com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment.createArguments(
                brand = detail.cardName,
                number = detail.number,
                title = reward.toString(),
            ),
        )
    }
}
