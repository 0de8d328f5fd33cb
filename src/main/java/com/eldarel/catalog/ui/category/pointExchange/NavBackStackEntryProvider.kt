/*
 * Looks up the navigation back stack entry for one destination id, held by a fragment.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val id: Int
) : () -> NavBackStackEntry {
    /**
     * The Navigation library throws IllegalArgumentException if that destination is not on the
     * back stack.
     */
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(id)
}
