/*
 * Wraps an owner producer so each invocation calls it again and returns that owner's
 * ViewModelStore.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
