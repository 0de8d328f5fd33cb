/*
 * Returns the view model store of whichever owner the producer yields. The producer is called
 * again on every invoke, and its result is not cached.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
