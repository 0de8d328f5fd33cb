/*
 * Dismiss action for the reward dialog; it tells the fragment's view model to mark the
 * notification as read.
 */
package com.eldarel.wallet.ui.home

import push.NotificationBroadcast

public class HomeWalletMarkReadAction(
    public val `$receiver`: HomeWalletFragment,
    public val `$notification`: NotificationBroadcast,
) : () -> Unit {
    public override fun invoke() {
        `$receiver`.viewModelOf().markAsRead(`$notification`)
    }
}
