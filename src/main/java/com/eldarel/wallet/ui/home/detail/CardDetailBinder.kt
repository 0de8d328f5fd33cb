package com.eldarel.wallet.ui.home.detail

import android.view.View
import databinding.FragmentCardDetailBinding

/**
 * Adapts the generated binding's bind call to a plain function from the fragment's root view.
 */
internal object CardDetailBinder : (View) -> FragmentCardDetailBinding {
    override fun invoke(view: View): FragmentCardDetailBinding = FragmentCardDetailBinding.bind(view)
}
