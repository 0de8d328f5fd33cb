/*
 * Wraps one fragment as a function that returns that same instance on every call.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
