/*
 * Asks the fragment's view model to load vouchers, shows a result dialog for any outcome other
 * than Resource.Success, and always dismisses the fragment's loader afterwards.
 */
package com.eldarel.wallet.ui.home.wallet

import app.analytics.DialogUtils
import app.wallet.api.Resource

internal class LoadVouchersAction(listFragment: VoucherListFragment) :
    Function0<Unit> {

    private val fragment = listFragment

    override fun invoke(): Unit {
        fragment.viewModel.loadVouchers {
            if (it is Resource.Success) fragment.loader?.dismiss()
            else {
                DialogUtils.showResult(fragment, it)
                fragment.loader?.dismiss()
            }
        }
    }
}
