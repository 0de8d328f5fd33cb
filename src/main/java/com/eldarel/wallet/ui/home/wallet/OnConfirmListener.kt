/*
 * Handles a two-button dialog: the positive button shows the fragment's loader, asks the view
 * model to redeem the voucher's linked ids, then shows the result and dismisses the loader; the
 * negative button does nothing.
 */
package com.eldarel.wallet.ui.home.wallet

import app.analytics.DialogUtils
import app.attachment.WalletItem
import app.dialog.TwoButtonDialog

class OnConfirmListener internal constructor(
    fragment: VoucherListFragment,
    item: WalletItem.VoucherItem
) : TwoButtonDialog.Listener {

    private val fragment = fragment
    private val voucherItem = item

    override fun onPositive() {
        fragment.loader?.show()
        fragment.viewModel.redeemVoucher(voucherItem.linkedIds) {
            DialogUtils.showResult(
                fragment,
                it
            )
            fragment.loader?.dismiss()
        }
    }

    override fun onNegative() {}
}
