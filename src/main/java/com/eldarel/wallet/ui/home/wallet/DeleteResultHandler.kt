/*
 * Ends a selected-wallet deletion by dismissing the fragment's loader. Any result other than
 * Success is first passed to handleResource, and the loader stays up until that call returns.
 */
package com.eldarel.wallet.ui.home.wallet

import okhttp3.ResponseBody
import app.wallet.api.Resource
import app.analytics.handleResource

internal class DeleteResultHandler(
    private val fragment: VoucherListFragment
) : (Resource<ResponseBody?>) -> Unit {
    override fun invoke(it: Resource<ResponseBody?>) {
        if (it is Resource.Success) {
            fragment.loader?.dismiss()
        } else {
            fragment.handleResource(it)
            fragment.loader?.dismiss()
        }
    }
}
