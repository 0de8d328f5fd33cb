/*
 * Wraps one fixed Fragment as a function, so callers needing a `() -> Fragment` producer always
 * get back that same instance.
 */
package com.eldarel.wallet.common.widget

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
