package com.eldarel.wallet.ui.authentication

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Uses the host activity as the owner of the shared view model store.
class ActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    /**
     * This cast throws if the fragment is not attached to an activity or the activity is not a
     * view model store owner.
     */
    override fun invoke(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner
}
