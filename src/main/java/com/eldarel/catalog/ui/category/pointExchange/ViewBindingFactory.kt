/*
 * Binds an already inflated view to the point exchange fragment's generated view binding.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.view.View
import com.eldarel.catalog.databinding.FragmentPointExchangeBinding

internal object ViewBindingFactory : (View) -> FragmentPointExchangeBinding {
    override fun invoke(view: View): FragmentPointExchangeBinding {
        return FragmentPointExchangeBinding.bind(view)
    }
}
