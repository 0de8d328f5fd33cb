/*
 * Returns the ViewModelStore of whatever owner the producer yields. The producer is called again
 * on each invoke, so the owner is looked up only when the store is needed.
 */
package com.eldarel.wallet.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class HomeWalletStoreProvider(
    public val `$ownerProducer`: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = `$ownerProducer`().viewModelStore
}
