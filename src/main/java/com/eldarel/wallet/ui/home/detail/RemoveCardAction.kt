/*
 * Removes the card through the view model. The fragment's loader shows while the request runs, and
 * request, success and failure events are logged with the card bundle.
 */
package com.eldarel.wallet.ui.home.detail

import app.analytics.AnalyticsTracker
import app.analytics.showErrorDialog
import app.wallet.api.Resource

internal class RemoveCardAction(private val fragment: CardDetailFragment) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.instance.logEvent("remove_card_request", fragment.cardDetailBundle)
        // Each result toggles the loader: it is shown on Loading and dismissed for every other
        // result.
        fragment.viewModel.removeCard {
            if (it is Resource.Loading) {
                fragment.loader?.show()
            } else {
                fragment.loader?.dismiss()
            }
            if (it is Resource.Success) {
                AnalyticsTracker.instance.logEvent("remove_card_success", fragment.cardDetailBundle)
                // Success leaves the screen by a back press. It is skipped if the fragment has no
                // activity.
                fragment.activity?.onBackPressed()
            } else if (it !is Resource.Loading) {
                AnalyticsTracker.instance.logEvent("remove_card_failed", fragment.cardDetailBundle)
                fragment.showErrorDialog(it)
            }
        }
    }
}
