/*
 * Opens the subscription detail dialog for the card currently held in the view model's state. The
 * card is reloaded once that dialog is dismissed.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.subscription2.SubscriptionDetailFragment

internal class ShowConfirmDialogAction(private val fragment: CardDetailFragment) : () -> Unit {

    override fun invoke() {
        // If the state or its cardDetail is null, this gives null and no dialog opens. A non-null
        // value of another type would throw at the cast.
        val value = fragment.viewModel.state.value?.cardDetail as CardDetail?
        if (value != null) {
            // Reload the card once the subscription detail dialog is dismissed
            SubscriptionDetailFragment.newInstance(
                value,
                object : SubscriptionDetailFragment.OnDismissListener {
                    override fun onDismiss() {
                        fragment.viewModel.reload()
                    }
                }
            ).show(fragment.parentFragmentManager, "")
        }
    }
}
