/*
 * Moves the card back into the DEFAULT group through the view model. Loader handling, analytics
 * events and the back press on success follow the same pattern as the hide and remove actions.
 */
package com.eldarel.wallet.ui.home.detail

import app.analytics.AnalyticsTracker
import app.analytics.showErrorDialog
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.MoveGroupRequest

internal class ShowCardAction(private val fragment: CardDetailFragment) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.instance.logEvent("show_card_request", fragment.cardDetailBundle)
        // The loader is visible only while the result is Loading and is dismissed for every other
        // result.
        fragment.viewModel.moveGroup(MoveGroupRequest.Group.DEFAULT) {
            if (it is Resource.Loading) {
                fragment.loader?.show()
            } else {
                fragment.loader?.dismiss()
            }
            if (it is Resource.Success) {
                AnalyticsTracker.instance.logEvent("show_card_success", fragment.cardDetailBundle)
                // activity is null when the fragment is detached, and then no back press happens.
                fragment.activity?.onBackPressed()
            } else if (it !is Resource.Loading) {
                // On failure, the error dialog is shown before the failed event is logged.
                fragment.showErrorDialog(it)
                AnalyticsTracker.instance.logEvent("show_card_failed", fragment.cardDetailBundle)
            }
        }
    }
}
