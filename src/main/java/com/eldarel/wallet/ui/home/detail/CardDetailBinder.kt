/*
 * Turns an inflated card detail view into its CardDetailBinding by calling the generated bind
 * method on it.
 */
package com.eldarel.wallet.ui.home.detail

import android.view.View
import app.binding.CardDetailBinding

internal object CardDetailBinder : (View) -> CardDetailBinding {
    override fun invoke(view: View): CardDetailBinding = CardDetailBinding.bind(view)
}
