/*
 * Supplies a ViewModelStore lazily by calling the given owner producer on each invoke and
 * returning that owner's store.
 */
package com.eldarel.wallet.ui.home.wallet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    val ownerProducer = ownerProducer

    override fun invoke(): ViewModelStore {
        return ownerProducer().getViewModelStore()
    }
}
