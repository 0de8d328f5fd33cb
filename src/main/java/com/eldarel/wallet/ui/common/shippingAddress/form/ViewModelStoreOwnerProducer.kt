/*
 * Turns an owner producer into a store producer, resolving the owner on each call and returning
 * that owner's view model store.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
