package com.eldarel.wallet.ui.home.detail.garmeVio

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.member.ClaimGarmeVio
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.common.widget.TadaTicketView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.garmeVio.detail.GarmeVioDetailFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.GarmeVioNavigation

/**
 * Dynamic-reward section of the card detail: one ticket per reward of the card (the registration
 * reward first, then the others with the one to use now marked by RewardStatusMapper), each view
 * tagged with its reward so the card detail can tell which one is on screen. A tap opens the
 * reward's detail.
 */
class CardGarmeVioFragment : BaseCardDetailFragment<CardGarmeVioFragment.ViewModel>(R.layout.fragment_card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel() {
        /** A reward was claimed (its code stored): the card is already loading again (UseRewardCoroutine). */
        fun onRewardClaimed(claim: ClaimGarmeVio) = Unit
    }

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = view.findViewById<LinearLayout>(R.id.llSectionItems)
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            items.removeAllViews()
            val garmeVio = detail?.garmeVio ?: return@observe
            val rewards = listOfNotNull(garmeVio.registrationReward) + (RewardStatusMapper().apply(garmeVio) ?: garmeVio.rewards)
            rewards.forEach { item ->
                val reward = item.copy(cardNumber = detail.number)
                items.addView(TadaTicketView(requireContext(), null).apply {
                    setImage(reward.image)
                    setTitle(reward.name)
                    content1TextView.text = reward.caption
                    content2TextView.text = getString(R.string.label_reward_left, reward.count ?: 0)
                    tag = reward
                    setOnClickListener { openDetail(detail, reward) }
                })
            }
        }
    }

    private fun openDetail(detail: CardDetail, reward: CardDetail.GarmeVioEntity.GarmeVio) {
        // The detail sits in the card-detail graph (nested in the main graph): NavController
        // finds it from the current destination's graph.
        findNavController().navigate(
            R.id.garmeVioDetailFragment,
            GarmeVioDetailFragment.createArgs(detail.program.id ?: 0, reward, detail.garmeVio?.order),
        )
    }

    /** The ticket of the reward a "use" applies to: the one usable now, else the first. */
    fun getActiveRewardTicketView(): View? {
        val items = view?.findViewById<LinearLayout>(R.id.llSectionItems) ?: return null
        val tickets = (0 until items.childCount).map { items.getChildAt(it) }
        return tickets.firstOrNull { (it.tag as? CardDetail.GarmeVioEntity.GarmeVio)?.isRedeemable == true } ?: tickets.firstOrNull()
    }

    /** Uses the reward on screen: claims it and shows its code (GarmeVioNavigation.useReward). */
    fun useReward() {
        val reward = parentVm.rewardLiveData.value ?: return
        val detail = vm.cardDetailResult.value ?: return
        GarmeVioNavigation.useReward(this, detail, reward)
    }

    /** A short pulse of the claimed ticket; returns once it has ended. */
    suspend fun runRewardAnimation(view: TadaTicketView) = suspendCancellableCoroutine<Unit> { cont ->
        view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).withEndAction {
            view.scaleX = 1f
            view.scaleY = 1f
            if (cont.isActive) cont.resume(Unit)
        }.start()
    }
}
