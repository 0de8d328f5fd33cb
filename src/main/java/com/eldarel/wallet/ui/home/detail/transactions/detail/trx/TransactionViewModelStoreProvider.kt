/*
 * Supplies the ViewModelStore of an owner that the given producer function resolves again on each
 * call.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TransactionViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
