/*
 * When invoked, asks the fragment's view model to reload the card.
 */
package com.eldarel.wallet.ui.home.detail

internal class ReloadCardAction(private val fragment: CardDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.reload()
    }
}
