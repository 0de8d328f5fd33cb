/*
 * Wraps FragmentUseAtCashierBinding.bind as a (View) -> binding function object for the
 * viewBinding delegate.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.view.View
import com.eldarel.wallet.databinding.FragmentUseAtCashierBinding

object UseAtCashierBinder : (View) -> FragmentUseAtCashierBinding {
    override operator fun invoke(view: View): FragmentUseAtCashierBinding =
        FragmentUseAtCashierBinding.bind(view)
}
