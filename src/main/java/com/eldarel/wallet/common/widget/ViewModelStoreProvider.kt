/*
 * Returns a ViewModelStore by calling the owner producer on each call, so the owner is only looked
 * up when the store is needed.
 */
package com.eldarel.wallet.common.widget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
