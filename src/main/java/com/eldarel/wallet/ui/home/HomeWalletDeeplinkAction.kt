/*
 * A no-argument action that passes the notification's deeplink to the fragment's handleDeeplink;
 * HomeWalletRewardDialog sets it as the positive action.
 */
package com.eldarel.wallet.ui.home

import push.NotificationBroadcast

public class HomeWalletDeeplinkAction(
    public val `$receiver`: HomeWalletFragment,
    public val `$notification`: NotificationBroadcast,
) : () -> Unit {
    public override fun invoke() {
        `$receiver`.handleDeeplink(`$notification`.deeplink)
    }
}
