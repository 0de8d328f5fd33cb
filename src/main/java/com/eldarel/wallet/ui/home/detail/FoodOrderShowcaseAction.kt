/*
 * When invoked, this finds the card button tagged "food-order" and points it out with the
 * food-order showcase. The fragment's scroll view is passed along to the showcase manager.
 */
package com.eldarel.wallet.ui.home.detail

import app.cardmenu.CardButtonsFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.utils.ShowcaseManager

internal class FoodOrderShowcaseAction(
    private val cardButtons: CardButtonsFragment,
    private val fragment: CardDetailFragment
) : () -> Unit {

    override fun invoke() {
        val view = cardButtons.findViewByTag("food-order")
        // Nothing happens if no button carries that tag, or if the fragment has no showcase
        // manager.
        if (view != null) {
            val showcaseManager = fragment.showcaseManager
            if (showcaseManager != null) {
                // requireActivity throws if the fragment is not attached to an activity, so this
                // action must only run while it is attached.
                val activity = fragment.requireActivity()
                // The showcase appears after a 1000 ms delay.
                showcaseManager.show(
                    activity,
                    view,
                    ShowcaseManager.ShowcaseTag.SHOWCASE_FOOD_ORDER,
                    enableTouch = 12.0f,
                    showDelay = 1000L,
                    scrollView = fragment.binding.scrollView
                )
            }
        }
    }
}
