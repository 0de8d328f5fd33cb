/*
 * Returns the ViewModelStore of the owner that ownerProducer gives, fetching the owner anew each
 * time it is invoked.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EgiftViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
