/*
 * Clears the adapter's selection whenever the observed LiveData emits, whatever value is emitted.
 */
package com.eldarel.wallet.ui.home.wallet

import androidx.lifecycle.Observer

internal class SelectionClearObserver<T>(
    private val adapter: VoucherListFragment.VoucherAdapter
) : Observer<T> {
    override fun onChanged(t: T) {
        adapter.selectionTracker.clearSelection()
    }
}
