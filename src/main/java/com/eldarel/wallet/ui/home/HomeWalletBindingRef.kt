/*
 * A function object that turns a home wallet view into its FragmentHomeWalletBinding, usable as a
 * (View) -> binding factory.
 */
package com.eldarel.wallet.ui.home

import android.view.View
import com.eldarel.wallet.databinding.FragmentHomeWalletBinding

public object HomeWalletBindingRef : (View) -> FragmentHomeWalletBinding {
    public override fun invoke(view: View): FragmentHomeWalletBinding = FragmentHomeWalletBinding.bind(view)
}
