/*
 * Shows the fragment's loader, then asks its view model to delete every selected wallet, reporting
 * back through DeleteResultHandler.
 */
package com.eldarel.wallet.ui.home.wallet

internal class DeleteAction(
    private val fragment: VoucherListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loader?.show()
        fragment.viewModel.deleteSelectedWallets(
            DeleteResultHandler(
                fragment
            )
        )
    }
}
