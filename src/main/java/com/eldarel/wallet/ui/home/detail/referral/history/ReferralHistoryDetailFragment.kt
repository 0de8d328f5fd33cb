/*
 * Shows one referral as three steps (referred, reward and commission), filled from a
 * ReferralHistoryResponse passed in the fragment arguments. onViewCreated reads that object and,
 * when it is present, sets the display name and calls the step binders in a fixed order. Each
 * binder formats its date with StringUtils.formatDate and ticks its icon through setStepChecked.
 * The reward and commission steps are dimmed to 0.2 alpha when their date is missing, and a
 * "Failed" status swaps the referred row for a failure row.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import databinding.FragmentReferralHistoryDetailBinding
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.DateUtils
import app.analytics.StringUtils
import com.eldarel.wallet.base.initToolbar
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.analytics.triggerBackPress

class ReferralHistoryDetailFragment : BaseFragment2(R.layout.fragment_referral_history_detail) {
    private val binding by viewBinding(FragmentReferralHistoryDetailBinding::bind)

    /**
     * Falls back to an empty string when the argument is absent. It is read only when building the
     * bold reward message.
     */
    private val rewardName: String by lazy {
        this.arguments?.getString("args-reward-name") ?: ""
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view, R.string.status_referral_title)


        // With no detail object there is nothing to show, so the else branch shows a toast and
        // leaves the screen.
        val referralHistory = arguments?.getParcelable<ReferralHistoryResponse>("args-detail")

        if(referralHistory != null) {
            // Uses accountName whenever name is null or empty.
            referralText.text =
                if(referralHistory.name.isNullOrEmpty()) referralHistory.accountName else referralHistory.name

            bindReferralStep(referralHistory)
            bindRewardStep(referralHistory)
            bindCommistionStep(referralHistory)
            // This runs last, so a failed status hides the referred row even after
            // bindReferralStep has filled it.
            showReferFailedState(referralHistory)
        }else {
            showToast(R.string.something_went_wrong)
            triggerBackPress()
        }
    }

    // Marks the given step (1 = referred, 2 = reward, 3 = commission) as done
    private fun setStepChecked(step: Int) {
        val stepBinding = binding
        when (step) {
            1 -> stepBinding.ivReferredCheck.setImageResource(R.drawable.ic_check_circle_24dp)
            2 -> stepBinding.ivRewardCheck.setImageResource(R.drawable.ic_check_circle_24dp)
            3 -> stepBinding.ivCommissionCheck.setImageResource(R.drawable.ic_check_circle_24dp)
        }
    }

    private fun showReferFailedState(referralHistoryDto: ReferralHistoryResponse) = with(binding) {
        if (referralHistoryDto.status.equals("Failed", ignoreCase = true)) {
            llReferred.hide()
            llReferFailed.show()
        }
    }

    private fun bindReferralStep(referralHistoryDto: ReferralHistoryResponse) = with(binding) {
        // If the fragment has no context, the whole step is skipped and its icon stays unticked.
        context?.let {
            tvReferredDate.text = StringUtils.formatDate(it, referralHistoryDto.referralDate)
            setStepChecked(1)
        }
    }

    private fun bindRewardStep(referralHistoryDto: ReferralHistoryResponse) = with(binding) {
        context?.let {
            // A blank or whitespace-only reward date counts as missing, whereas the commission
            // step below treats only null or empty as missing.
            if (!referralHistoryDto.rewardDate.isNullOrBlank()) {
                llReward.alpha = 1.0f
                tvRewardTitle.alpha = 1.0f
                val name = if (!referralHistoryDto.name.isNullOrBlank()) {
                    referralHistoryDto.name!!
                } else {
                    referralHistoryDto.accountName ?: ""
                }
                val message = String.format(getString(R.string.yeay_name_is_now), name, rewardName)
                // The SPANNABLE buffer type makes the TextView keep a Spannable, which the cast
                // below depends on.
                tvRewardMessage.setText(message, TextView.BufferType.SPANNABLE)
                tvRewardDate.text = StringUtils.formatDate(it, referralHistoryDto.rewardDate)
                val spannable = tvRewardMessage.text as Spannable
                // Bolds the first occurrence of name. For example, if name "Ana" starts at index
                // 5, the span covers [5, 8). An empty name gives a zero-length span at 0.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    message.indexOf(name),
                    message.indexOf(name) + name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Applies the same bolding to rewardName. When the argument is missing, rewardName
                // is empty and the span has zero length.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    message.indexOf(rewardName),
                    message.indexOf(rewardName) + rewardName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setStepChecked(2)
            } else {
                llReward.alpha = 0.2f
                tvRewardTitle.alpha = 0.2f
            }
        }
    }

    private fun bindCommistionStep(referralHistoryDto: ReferralHistoryResponse) = with(binding) {
        context?.let {
            if (!TextUtils.isEmpty(referralHistoryDto.commissionDate)) {
                llCommission.alpha = 1.0f
                tvCommissionTitle.alpha = 1.0f
                // The message uses only fixed string resources, so only the date below varies by
                // referral.
                tvCommissionMessage.text = String.format(
                    getString(R.string.you_have_received_a_commission),
                    getString(R.string.label_commision)
                )
                tvCommissionDate.text = StringUtils.formatDate(it, referralHistoryDto.commissionDate)
                setStepChecked(3)
            } else {
                llCommission.alpha = 0.2f
                tvCommissionTitle.alpha = 0.2f
            }
        }
    }



}
