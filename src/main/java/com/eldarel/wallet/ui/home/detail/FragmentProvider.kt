/*
 * Returns, on every call, the same fragment it was built with.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
