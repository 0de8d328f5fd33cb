package com.eldarel.wallet.ui.common.shippingAddress.form

import androidx.fragment.app.Fragment

// Supplies the fragment it was created with, used as a view model owner.
class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
