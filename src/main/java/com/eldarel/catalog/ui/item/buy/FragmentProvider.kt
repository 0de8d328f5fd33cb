/*
 * Wraps one fixed Fragment as a no-argument function that returns it on every call.
 */
package com.eldarel.catalog.ui.item.buy

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
