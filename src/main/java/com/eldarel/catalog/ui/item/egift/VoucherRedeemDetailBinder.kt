/*
 * Binds an already inflated view to its generated voucher redeem detail binding, as one stateless
 * function object.
 */
package com.eldarel.catalog.ui.item.egift

import android.view.View
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding

internal object VoucherRedeemDetailBinder : (View) -> FragmentVoucherRedeemDetailBinding {

    override fun invoke(view: View): FragmentVoucherRedeemDetailBinding {
        return FragmentVoucherRedeemDetailBinding.bind(view)
    }
}
