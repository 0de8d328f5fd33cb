/*
 * Adapts an ItemRedeemDetailFragment to AddToCartHost, exposing the fragment and its ItemViewModel
 * as the scope.
 */
package com.eldarel.catalog.ui.item

import androidx.fragment.app.Fragment
import redeem.AddToCartHost

// 向兑换流程提供当前 Fragment 及其 ItemViewModel
class RedeemDetailHost internal constructor(
    fragment: ItemRedeemDetailFragment
) : AddToCartHost {
    override val fragment: Fragment = fragment
    /**
     * This is read once, when the host is built, so itemViewModel must be available by then.
     */
    override val scope: ItemViewModel = fragment.itemViewModel
}
