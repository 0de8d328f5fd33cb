/*
 * Fills a ConfirmationDialog.Builder from a reward notification: an uppercased congratulations
 * title, an icon and a positive-button label chosen by the notification type, and the notification
 * message as content. Confirming hands the notification's deeplink to the fragment through
 * HomeWalletDeeplinkAction. Dismissing marks the notification read through
 * HomeWalletMarkReadAction.
 */
package com.eldarel.wallet.ui.home

import app.dialog.ConfirmationDialog
import push.NotificationBroadcast
import com.eldarel.tsumoro.R
import java.util.Locale

public class HomeWalletRewardDialog(
    public val `$receiver`: HomeWalletFragment,
    public val `$notification`: NotificationBroadcast,
) : (ConfirmationDialog.Builder) -> Unit {
    public override fun invoke(builder: ConfirmationDialog.Builder) {
        // The title is the congratulations string plus "!", uppercased with the device's default
        // locale, so the exact text can differ by locale.
        builder.setTitle("${`$receiver`.getString(R.string.label_congratulations)}!".uppercase(Locale.getDefault()))
        // Types not listed here, including REGISTERED_REFERRAL, fall through to
        // celebration_referral. Both sign-up types and FRANCHISEE share dialog_receipt_reward.
        builder.setIconRes(when (`$notification`.type) {
                "REWARD_MULTIPLE_REDEMPTION_WALLET" ->
                R.drawable.celebration_redemption_multiple
                "REWARD_MULTIPLE_SIGN_UP" ->
                R.drawable.dialog_receipt_reward
                "REWARD_SINGLE_BIRTHDAY_REWARD" ->
                R.drawable.celebration_birthday_single
                "REWARD_MULTIPLE_BIRTHDAY_REWARD" ->
                R.drawable.celebration_birthday_multiple
                "REWARD_SINGLE_SIGN_UP" ->
                R.drawable.dialog_receipt_reward
                "REWARD_SINGLE_REDEMPTION_WALLET" ->
                R.drawable.celebration_redemption_single
                "REWARD_MULTIPLE_TOP_UP_BONUS_WALLET" ->
                R.drawable.celebration_topup_multiple
                "REWARD_SINGLE_TOP_UP_BONUS_WALLET" ->
                R.drawable.celebration_topup_single
                "FRANCHISEE" ->
                R.drawable.dialog_receipt_reward
                "COMMISSION_REFERRAL" ->
                R.drawable.congrats_01
                else -> R.drawable.celebration_referral
        })
        builder.setContent(`$notification`.message)
        // Only these two types get the refer-more label. For example, COMMISSION_REFERRAL gives
        // the congrats_01 icon with refer-more, while an unknown type gives celebration_referral
        // with see-your-reward.
        val isReferral = `$notification`.type == "REGISTERED_REFERRAL" ||
                `$notification`.type == "COMMISSION_REFERRAL"
        if (isReferral) {
            builder.setPositiveText(`$receiver`.getString(R.string.button_refer_more_friend))
        } else {
            builder.setPositiveText(`$receiver`.getString(R.string.button_see_your_reward))
        }
        builder.setPositiveActionRaw(HomeWalletDeeplinkAction(`$receiver`, `$notification`))
        // The close label comes from the Instabug library's resources, not from the app's own R.
        builder.setNegativeText(`$receiver`.getString(com.instabug.all.R.string.close))
        builder.setDismissAction(HomeWalletMarkReadAction(`$receiver`, `$notification`))
    }
}
