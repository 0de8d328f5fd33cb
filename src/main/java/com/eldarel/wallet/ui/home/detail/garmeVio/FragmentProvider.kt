/*
 * Wraps one fixed fragment as a function that returns that same instance.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
