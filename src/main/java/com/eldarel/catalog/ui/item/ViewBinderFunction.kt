/*
 * Turns an already inflated root view into its FragmentItemRedeemDetailBinding, as one shared
 * function object.
 */
package com.eldarel.catalog.ui.item

import android.view.View
import com.eldarel.catalog.databinding.FragmentItemRedeemDetailBinding

internal object ViewBinderFunction : (View) -> FragmentItemRedeemDetailBinding {
    override fun invoke(view: View): FragmentItemRedeemDetailBinding {
        return FragmentItemRedeemDetailBinding.bind(view)
    }
}
