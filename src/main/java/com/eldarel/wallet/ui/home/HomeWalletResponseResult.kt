/*
 * Callback for the request from HomeWalletRequestAction. Any result other than Success goes to
 * DialogUtils.showError, and the loader is dismissed after either branch.
 */
package com.eldarel.wallet.ui.home

import app.analytics.DialogUtils
import app.wallet.api.Resource
import okhttp3.ResponseBody

public class HomeWalletResponseResult(
    public val `$receiver`: HomeWalletFragment,
) : (Resource<ResponseBody>) -> Unit {
    public override fun invoke(it: Resource<ResponseBody>) {
        when (it) {
            is Resource.Success -> {
            }
            else ->
                DialogUtils.showError(`$receiver`, it)
        }
        `$receiver`.loader?.dismiss()
    }
}
