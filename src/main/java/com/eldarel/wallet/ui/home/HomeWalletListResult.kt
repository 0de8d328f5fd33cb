/*
 * Callback for the wallet list request started by HomeWalletLoadAction. A Success needs no work
 * here, and any other result is shown through DialogUtils.showError.
 */
package com.eldarel.wallet.ui.home

import app.analytics.DialogUtils
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.WalletResponse

public class HomeWalletListResult(
    public val `$receiver`: HomeWalletFragment,
) : (Resource<List<WalletResponse>>) -> Unit {
    public override fun invoke(it: Resource<List<WalletResponse>>) {
        when (it) {
            is Resource.Success -> {
            }
            else ->
                DialogUtils.showError(`$receiver`, it)
        }
        // This runs after either branch, so the loader is hidden for every result.
        `$receiver`.loader?.dismiss()
    }
}
