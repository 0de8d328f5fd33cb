/*
 * Starts the wallet fetch on the fragment's view model, passing a HomeWalletListResult that
 * reports errors and hides the loader.
 */
package com.eldarel.wallet.ui.home

public class HomeWalletLoadAction(
    public val `$receiver`: HomeWalletFragment,
) : () -> Unit {
    public override fun invoke() {
        `$receiver`.viewModelOf().fetchWallets(HomeWalletListResult(`$receiver`))
    }
}
