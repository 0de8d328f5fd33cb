/*
 * Shows the outcome of a perk claim, using the activity-scoped PerkDetailViewModel that it shares
 * with its host. Every update of perkResponse re-renders the screen. The status category picks the
 * layout: pending, rejected with a reason and a retry button, or a completed reward. For a
 * completed reward, bindRewardDetails builds the message and button label for each reward type.
 * The single bOk button either returns to the perk detail screen or closes the activity with
 * RESULT_OK.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.databinding.ActivityPerksConfirmationBinding
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.show
import perks.toDisplayText
import viewmodel.PerkDetailViewModel

class PerkConfirmationFragment : BaseFragment3(R.layout.activity_perks_confirmation) {

    private val binding by viewBinding(ActivityPerksConfirmationBinding::bind)
    /**
     * Scoped to the hosting activity, so the perkResponse observed here is the same one the
     * activity and its other fragments use.
     */
    private val viewModel by viewModels<PerkDetailViewModel>({ requireActivity() })

    private fun renderResponse(perkResponse: PerkResponse?) {
        // A null response leaves the views exactly as they are.
        perkResponse ?: return
        Glide.with(this)
                .load(perkResponse.image)
                .placeholder(R.drawable.no_image_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivPerks)
        binding.tvProgramName.text = perkResponse.programName
        // Resets the views that the branches below toggle, because this method runs again on each
        // emission and a previous render may have hidden them.
        binding.llPerkStatus.show()
        binding.tvPerkReason.hide()
        binding.tvPerkMessage.show()

        val perkStatus = perkResponse.status
        // Any category other than the three handled leaves bOk in its current state, which is
        // hidden from onViewCreated on the first render.
        when (perkResponse.getStatusCategory()) {
            PerkResponse.PerkStatus.PENDING -> {
                binding.bOk.hide()
                binding.tvPerkStatus.text = getString(R.string.pending_perks)
                binding.tvPerkMessage.hide()
            }
            PerkResponse.PerkStatus.REJECTED -> {
                binding.tvPerkStatus.text = perkStatus?.toDisplayText()

                binding.bOk.show()
                // The listener is replaced on each render, so only the branch that ran last
                // decides what a tap does.
                binding.bOk.setOnClickListener(::onTryAgainClick)
                binding.bOk.setText(R.string.try_again)

                binding.tvPerkReason.show()
                binding.tvPerkMessage.hide()
                // A null reason is formatted as "(null)".
                binding.tvPerkReason.text = String.format("(%s)", perkResponse.reason)
            }
            PerkResponse.PerkStatus.ELSE -> {
                binding.bOk.show()
                binding.bOk.setOnClickListener(::onCloseClick)
                // A finished perk hides the status row, and the reward message set in
                // bindRewardDetails takes its place.
                binding.llPerkStatus.hide()
                bindRewardDetails(perkResponse)
            }
            else -> Unit
        }
    }

    private fun onTryAgainClick(view: View) {
        // Pops back to perkDetailMainFragment and keeps it on top. If that destination is not on
        // the back stack, nothing is popped.
        findNavController().popBackStack(R.id.perkDetailMainFragment, false)
    }

    private fun onCloseClick(view: View) {
        // Reports success to whatever started the activity, the same way the activity's own back
        // handling does for the ELSE status.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun bindRewardDetails(perkResponse: PerkResponse) {
        // A missing rewardDetail or amount is shown as a zero amount rather than skipping the
        // message.
        val rewardAmount = perkResponse.rewardDetail?.rewardAmount ?: 0.0
        when (perkResponse.getRewardCategory()) {
            PerkResponse.RewardType.NO_REWARD -> {
                binding.tvPerkMessage.text = getString(R.string.label_perks_no_rewards)
                binding.bOk.text = getString(R.string.ok)
            }
            PerkResponse.RewardType.E_GIFT -> {
                val evoucher = perkResponse.rewardDetail?.cardProgram?.evoucher
                val evoucherName =
                    if (evoucher != null) evoucher.name else perkResponse.programName
                binding.tvPerkMessage.text = String.format(
                    getString(R.string.label_perks_e_voucher),
                    evoucherName
                )
                binding.bOk.text = getString(R.string.button_got_it)
            }
            PerkResponse.RewardType.BALANCE -> {
                // An empty card name still fills the second format slot, so the message shows just
                // the amount.
                val cardName = perkResponse.rewardDetail?.cardProgram?.programName ?: ""
                val amount = PriceFormatter.formatPrice(rewardAmount)
                binding.tvPerkMessage.text = String.format(
                    getString(R.string.label_perks_amount),
                    amount,
                    cardName
                )
                binding.bOk.text = getString(R.string.button_enjoy_reward)
            }
            PerkResponse.RewardType.TADA_POINT, PerkResponse.RewardType.POINT_REWARD, PerkResponse.RewardType.WALLET -> {
                val detail = perkResponse.rewardDetail
                // Only WALLET rewards with a non-blank wallet name use that name. For example, a
                // WALLET reward with rewardWalletName " " falls back to the card program name, as
                // other types always do.
                val balanceName =
                    if (perkResponse.getRewardCategory() == PerkResponse.RewardType.WALLET &&
                        !detail?.rewardWalletName.isNullOrBlank()
                    ) {
                        detail?.rewardWalletName
                    } else {
                        detail?.cardProgram?.programName ?: ""
                    }
                // The match ignores case, so "CASH" counts. A null unit type does not match, and
                // the amount is then formatted as a plain number rather than a price.
                val amount = if (detail?.rewardWalletUnitType.equals("cash", ignoreCase = true)) {
                    PriceFormatter.formatPrice(rewardAmount)
                } else {
                    PriceFormatter.formatAmount(rewardAmount)
                }
                binding.tvPerkMessage.text = String.format(
                    getString(R.string.label_perks_amount),
                    amount,
                    balanceName
                )
                binding.bOk.text = getString(R.string.button_enjoy_reward)
            }
            PerkResponse.RewardType.CARD -> {
                // Picks the referral wording and the "refer more" label instead of the plain card
                // wording.
                if(perkResponse.hasUnlimitedReferral()){
                    binding.tvPerkMessage.text = String.format(
                            getString(R.string.label_perks_card_referral),
                            perkResponse.programName
                    )
                    binding.bOk.text = getString(R.string.button_refer_more)
                } else {
                    binding.tvPerkMessage.text = String.format(
                            getString(R.string.label_perks_card),
                            perkResponse.programName
                    )
                    binding.bOk.text = getString(R.string.button_enjoy_card)
                }
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            initToolbar(view, R.string.perks)
            // Keeps the button hidden until renderResponse has chosen what it does.
            bOk.hide()
            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed
            // and added again when it is recreated.
            viewModel.perkResponse.observe(viewLifecycleOwner) { perkResponse -> renderResponse(perkResponse) }
        }
    }
}
