/*
 * Wraps FragmentRedeemCashierInfoBinding.bind as a (View) -> binding function object, so it can be
 * passed to the viewBinding delegate.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.view.View
import com.eldarel.wallet.databinding.FragmentRedeemCashierInfoBinding

object RedeemCashierBinder : (View) -> FragmentRedeemCashierInfoBinding {
    override operator fun invoke(view: View): FragmentRedeemCashierInfoBinding =
        FragmentRedeemCashierInfoBinding.bind(view)
}
