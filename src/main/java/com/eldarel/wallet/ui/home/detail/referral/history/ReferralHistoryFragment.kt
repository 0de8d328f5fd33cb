/*
 * Loads the referral history for one referral program and lists it as plain text rows. The
 * Referral comes from the arguments. Its programId drives a request on the IO dispatcher, and the
 * answer is drawn into a LinearLayout. Each row sends its history item and the referral's reward
 * name to the detail screen.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics.showToast
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.ReferralHistoriesRequest
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.base.initToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The referral history list opened from the referral screen's history button ("referral_model"):
 * the people the member referred in the referral's program; a row opens its detail
 * (ReferralHistoryDetailFragment, "args-detail" and "args-reward-name").
 */
class ReferralHistoryFragment : BaseFragment2(R.layout.fragment_referral_history) {
    /**
     * An anonymous subclass, used only to reach its dataService.
     */
    private val api = object : DependencyComponent() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view, R.string.label_referral_history)
        val referral = arguments?.getParcelable<Referral>("referral_model")
        // Without a referral the screen shows a toast, goes back and stops, so no request is sent.
        if (referral == null) {
            showToast(R.string.something_went_wrong)
            activity?.onBackPressed()
            return
        }
        // This runs in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // runCatching turns a thrown network error into a failure instead of a crash.
                runCatching { api.dataService.getReferralHistories(request = ReferralHistoriesRequest(referral.programId)) }
            }
            // A thrown error, a non-2xx answer and a null body all end up as null here.
            val list = result.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (list == null) {
                showToast(R.string.something_went_wrong)
                return@launch
            }
            // A missing reward name is passed on as an empty string.
            showRows(view, list, referral.rewardName.orEmpty())
        }
    }

    private fun showRows(view: View, list: List<ReferralHistoryResponse>, rewardName: String) {
        val rows = view.findViewById<LinearLayout>(R.id.llReferralHistoryRows)
        // The empty notice shows only for an empty list, and is hidden otherwise.
        view.findViewById<View>(R.id.tvReferralHistoryEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // Any rows from an earlier load are cleared before the new ones are added.
        rows.removeAllViews()
        // 16 dp in pixels, for example 48 px at density 3.0.
        val pad = (16 * resources.displayMetrics.density).toInt()
        list.forEach { item ->
            rows.addView(TextView(requireContext()).apply {
                // The account name is used when the name is null or empty.
                val name = if (item.name.isNullOrEmpty()) item.accountName else item.name
                // the status as the referral screen's counts name it
                val status = when (item.status?.lowercase()) {
                    "pending" -> getString(R.string.pending)
                    "purchase" -> getString(R.string.label_referral_purchase)
                    "register" -> getString(R.string.label_referral_registered)
                    "failed" -> getString(R.string.label_referral_failed)
                    else -> item.status
                }
                // A null part is dropped, so a row reads "name - status", or just one of them; an
                // unknown status is shown as the server sent it.
                text = listOfNotNull(name, status).joinToString(" - ")
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    // Each row sends its own history item together with the program's reward name.
                    navigate(
                        R.id.action_referralHistoryFragment_to_referralHistoryDetailFragment,
                        bundleOf("args-detail" to item, "args-reward-name" to rewardName)
                    )
                }
            })
        }
    }
}
