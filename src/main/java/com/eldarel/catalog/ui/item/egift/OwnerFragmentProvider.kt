/*
 * Returns the same Fragment each time it is invoked, as a view model owner source.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
