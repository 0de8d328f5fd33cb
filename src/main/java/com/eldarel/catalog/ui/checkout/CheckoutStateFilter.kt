/*
 * Passes a voucher state through only when the flag is exactly true; for example, (state, false)
 * or (state, null) gives null.
 */
package com.eldarel.catalog.ui.checkout

import checkout.CheckoutViewModel

internal object CheckoutStateFilter : (CheckoutViewModel.VoucherState?, Boolean?) -> CheckoutViewModel.VoucherState?
{
    override fun invoke(
        state: CheckoutViewModel.VoucherState?,
        shouldIt: Boolean?
    ): CheckoutViewModel.VoucherState? {
        if (shouldIt != true) {
            return null
        } else {
            return state
        }
    }
}
