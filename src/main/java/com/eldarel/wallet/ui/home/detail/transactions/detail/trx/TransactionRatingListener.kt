/*
 * Handles a rating submitted from TransactionDetailFragment. It posts the rating through the
 * fragment's view model and drives the fragment's loader from the request state. When the response
 * succeeds, it logs analytics, may open the store link, and refreshes the detail. It observes with
 * the fragment's viewLifecycleOwner, so it has to run while that fragment has a view.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.os.Bundle
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.LayoutTransactionRating
import com.eldarel.wallet.ui.activities.WebViewActivity
import app.transaction.mapper.TransactionDetail
import app.analytics.AnalyticsTracker
import app.analytics.DialogUtils
import kotlin.math.floor

class TransactionRatingListener internal constructor(
    private val transaction: TransactionDetail,
    private val fragment: TransactionDetailFragment,
    private val storeLink: String?
) : LayoutTransactionRating.OnSubmitListener {
    override fun onSubmit(
        rating: Float,
        note: String?
    ) {
        // Fractional ratings are truncated, so 4.5 becomes 4 and still counts as a good rating
        // below, while 3.9 becomes 3 and does not.
        val resultRating = floor(rating).toInt()
        fragment.viewModel.postRating(
                StoreRatingRequest(
                        transaction.id,
                        resultRating,
                        note
                )
        ).observe(fragment.viewLifecycleOwner) {
            if (it is Resource.Loading) {
                fragment.loader?.show()
            } else {
                fragment.loader?.dismiss()
            }
            // The analytics event, the store link and the refresh happen only when the response
            // body reports success. Any resource other than Success goes to DialogUtils.showError.
            if (it is Resource.Success) {
                if (it.data.success) {
                    AnalyticsTracker.instance.logEvent(
                            "rate_store",
                            Bundle().apply {
                                putInt("rating", resultRating)
                            }
                    )

                    // Good ratings open the store link when one is available
                    if (!storeLink.isNullOrBlank() && resultRating >= 4) {
                        fragment.requireActivity().let { activity ->
                            fragment.startActivity(
                                    WebViewActivity.createIntent(
                                            activity,
                                            storeLink,
                                            fragment.getString(R.string.page_title_transaction_detail)
                                    )
                            )
                        }
                    }

                    fragment.viewModel.refresh()
                }
            } else {
                DialogUtils.showError(fragment, it)
            }
        }
    }
}
