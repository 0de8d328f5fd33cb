/*
 * Watches the voucher adapter for inserted or removed rows and tells the fragment to show its
 * empty-state layout when no items remain.
 */
package com.eldarel.wallet.ui.home.wallet

import androidx.recyclerview.widget.RecyclerView

class EmptyStateObserver(
    private val adapter: VoucherListFragment.VoucherAdapter,
    private val fragment: VoucherListFragment
) :
    RecyclerView.AdapterDataObserver() {
    
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        updateEmptyState()
    }
    
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        updateEmptyState()
    }
    
    private fun updateEmptyState() {
        // Only inserts and removals reach this check. Other notifications, such as item changes,
        // leave the empty state as it is.
        val isEmpty = adapter.itemCount <= 0
        fragment.showEmptyState(isEmpty)
    }
}
