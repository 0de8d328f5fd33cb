/*
 * Exposes the ViewModelStore of the owner that ownerProducer supplies.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 从 ownerProducer 提供的 owner 中取出 ViewModelStore
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is not cached, so each call follows whatever ownerProducer currently returns.
        return ownerProducer().viewModelStore
    }
}
