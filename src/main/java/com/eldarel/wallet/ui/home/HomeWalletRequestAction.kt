/*
 * Shows the loader and then requests the response. HomeWalletResponseResult hides the loader when
 * the result arrives, so the two must stay paired.
 */
package com.eldarel.wallet.ui.home

public class HomeWalletRequestAction(
    public val `$receiver`: HomeWalletFragment,
) : () -> Unit {
    public override fun invoke() {
        `$receiver`.loader?.show()
        `$receiver`.viewModelOf().fetchResponse(HomeWalletResponseResult(`$receiver`))
    }
}
