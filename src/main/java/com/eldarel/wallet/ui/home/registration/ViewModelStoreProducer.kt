/*
 * Supplies a ViewModelStore on demand: each call asks the producer for an owner and returns that
 * owner's store.
 */
package com.eldarel.wallet.ui.home.registration

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val vm = ownerProducer()
        return vm.viewModelStore
    }
}
