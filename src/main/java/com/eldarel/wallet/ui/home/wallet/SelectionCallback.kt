/*
 * Forwards every change in the adapter's selection tracker to the shared view model, passing the
 * fragment and the tracker's current selection.
 */
package com.eldarel.wallet.ui.home.wallet

import androidx.recyclerview.selection.SelectionTracker
import app.attachment.WalletItem

internal class SelectionCallback(
    private val adapter: VoucherListFragment.VoucherAdapter,
    private val fragment: VoucherListFragment
) : SelectionTracker.SelectionObserver<WalletItem>() {
    override fun onSelectionChanged() {
        super.onSelectionChanged()
        val selectedItems = adapter.selectionTracker.selection
        fragment.viewModel.updateSelection(fragment, selectedItems)
    }
}
