package com.eldarel.catalog.ui.checkout

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

// Looks up the back stack entry of the given navigation destination.
class BackStackEntryLookup(
    private val fragment: Fragment,
    private val destinationId: Int
) : () -> NavBackStackEntry {
    /**
     * Throws if the destination is not on the back stack, so call it only while that destination
     * is there.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(destinationId)
}
