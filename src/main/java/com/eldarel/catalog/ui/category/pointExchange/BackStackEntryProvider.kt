/*
 * Looks up the navigation back stack entry for a given destination id through the fragment's nav
 * controller each time it is invoked.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class BackStackEntryProvider(
    private val fragment: Fragment,
    private val id: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(id)
    }
}
