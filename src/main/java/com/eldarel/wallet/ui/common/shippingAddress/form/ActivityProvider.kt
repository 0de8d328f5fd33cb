/*
 * Supplies the SearchAddressFragment's host activity as a ViewModelStoreOwner through a
 * no-argument producer function.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import androidx.lifecycle.ViewModelStoreOwner

internal class ActivityProvider(
    private val fragment: SearchAddressFragment
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.requireActivity()
    }
}
