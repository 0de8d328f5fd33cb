/*
 * Yields the fragment's host activity as the ViewModelStoreOwner, so view models are kept at
 * activity scope.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreOwner(private val fragment: Fragment) : () -> ViewModelStoreOwner {

    /**
     * The fragment must be attached when this runs, since a null activity fails the cast.
     */
    override fun invoke(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner

}
