/*
 * Moves the card into the HIDE group through the view model. It logs request, success and failure
 * analytics events, each with the fragment's card bundle.
 */
package com.eldarel.wallet.ui.home.detail

import app.analytics.AnalyticsTracker
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.MoveGroupRequest

internal class HideCardAction(private val fragment: CardDetailFragment) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.instance.logEvent("hide_card_request", fragment.cardDetailBundle)
        // The callback may run more than once for a single request. The loader is shown on Loading
        // and dismissed on any other result.
        fragment.viewModel.moveGroup(MoveGroupRequest.Group.HIDE) {
            if (it is Resource.Loading) {
                fragment.loader?.show()
            } else {
                fragment.loader?.dismiss()
            }
            // On success, the screen is closed by a back press. A result that is neither Loading
            // nor Success only logs the failure event.
            if (it is Resource.Success) {
                AnalyticsTracker.instance.logEvent("hide_card_success", fragment.cardDetailBundle)
                fragment.activity?.onBackPressed()
            } else if (it !is Resource.Loading) {
                AnalyticsTracker.instance.logEvent("hide_card_failed", fragment.cardDetailBundle)
            }
        }
    }
}
