package com.eldarel.wallet.ui.home.detail.garmeVio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerProducer function that is called to get the [ViewModelStoreOwner] for this view model.
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * Asks the producer for the owner on each call rather than caching its store.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
