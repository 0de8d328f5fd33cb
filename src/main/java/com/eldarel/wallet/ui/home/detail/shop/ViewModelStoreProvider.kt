/*
 * Returns the view-model store of whatever owner the producer supplies. The producer is called on
 * every invoke, so the owner is looked up at call time.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
