/*
 * Exposes the voucher redeem fragment and its item view model through the AddToCartHost interface.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment
import com.eldarel.catalog.ui.item.ItemViewModel
import redeem.AddToCartHost

class VoucherRedeemDetailHost internal constructor(
    outer: VoucherRedeemDetailFragment,
) : AddToCartHost {

    override val fragment: Fragment = outer
    /**
     * Read once at construction, so the fragment's viewModel must be ready when the host is built.
     */
    override val viewModel: ItemViewModel = outer.viewModel

}
