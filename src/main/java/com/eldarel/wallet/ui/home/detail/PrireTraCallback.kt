/*
 * Answers a plan choice in the subscription promo dialog by navigating from card detail to the
 * PrireTra activity.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.PrireTraActivity
import app.subscription2.SubscriptionPromoDialog

class PrireTraCallback internal constructor(
    private val response: PrireTraDetailResponse,
    private val fragment: CardDetailFragment
) : SubscriptionPromoDialog.PromoCallback {

    /**
     * The chosen planId is not used. The bundle carries only the response's id.
     */
    override fun onPlanSelected(planId: Int) {
        val bundle = PrireTraActivity.createBundle(response.id)
        fragment.navigate(R.id.action_cardDetailFragment_to_prireTraActivity, bundle)
    }
}
