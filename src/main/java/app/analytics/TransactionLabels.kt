/*
 * Maps a transaction event name from history data to the string resource used as its label, or 0
 * when there is no label. Matching is an exact, case-sensitive comparison against a fixed set of
 * names. Four redemption-style events share one pair of labels and choose between purchase and
 * redemption from isPurchase. The other names map one-to-one, except that two top-up names share a
 * label.
 */
package app.analytics

import com.eldarel.tsumoro.R

object TransactionLabels {

    /**
     * Returns a string resource id, or 0 when event is null or unknown. 0 is not a valid resource
     * id, so callers must check it before passing it to getString.
     */
    fun getTransactionLabelRes(event: String?, isPurchase: Boolean?): Int {
        if (event == null) {
            return 0
        } else {
            // Declared without a value; the compiler checks that every branch of the when below
            // assigns it exactly once.
            val result: Int
            when (event) {
                "walletTopup" -> {
                    result = R.string.transaction_history_topup
                }

                "egiftRedemption" -> {
                    result = R.string.transaction_history_egift_redemption
                }

                "pointRewardRedemption" -> {
                    if (isPurchase == true) {
                        // isPurchase is nullable, and null counts as not a purchase, so it falls
                        // to the redemption label.
                        result = R.string.transaction_history_purchase
                    } else {
                        result = R.string.transaction_history_redemption
                    }
                }

                "cashRewardRedemption" -> {
                    if (isPurchase == true) {
                        // Uses the same purchase/redemption split as pointRewardRedemption.
                        result = R.string.transaction_history_purchase
                    } else {
                        result = R.string.transaction_history_redemption
                    }
                }

                "void" -> {
                    result = R.string.transaction_history_void
                }

                "subscriptionNew" -> {
                    result = R.string.transaction_history_subscription_new
                }

                "subscriptionRenewal" -> {
                    result = R.string.transaction_history_subscription_renewal
                }

                "perksRewardBalance" -> {
                    result = R.string.transaction_history_perks_reward_balance
                }

                "perksRewardWallet" -> {
                    result = R.string.transaction_history_perks_reward_wallet
                }

                "perksRewardEgift" -> {
                    result = R.string.transaction_history_perks_reward_egift
                }

                "commissionEgift" -> {
                    // Commission events come in egift, balance and wallet variants for plain,
                    // ambassador and referral commissions, and each of the nine has its own label.
                    result = R.string.transaction_history_commission_egift
                }

                "commissionBalance" -> {
                    result = R.string.transaction_history_commission_balance
                }

                "commissionWallet" -> {
                    result = R.string.transaction_history_commission_wallet
                }

                "commissionAmbassadorWallet" -> {
                    result = R.string.transaction_history_commission_ambassador_wallet
                }

                "commissionAmbassadorBalance" -> {
                    result = R.string.transaction_history_commission_ambassador_balance
                }

                "commissionAmbassadorEgift" -> {
                    result = R.string.transaction_history_commission_ambassador_egift
                }

                "commissionReferralBalance" -> {
                    result = R.string.transaction_history_commission_referral_balance
                }

                "commissionReferralWallet" -> {
                    result = R.string.transaction_history_commission_referral_wallet
                }

                "commissionReferralEgift" -> {
                    result = R.string.transaction_history_commission_referral_egift
                }

                "redemption" -> {
                    if (isPurchase == true) {
                        // Third of the four events that use the purchase/redemption split.
                        result = R.string.transaction_history_purchase
                    } else {
                        result = R.string.transaction_history_redemption
                    }
                }

                "receiveBalance" -> {
                    result = R.string.transaction_history_receive_balance
                }

                "walletRedemption" -> {
                    if (isPurchase == true) {
                        // Last of the four split events; all four must be changed together if the
                        // split changes.
                        result = R.string.transaction_history_purchase
                    } else {
                        result = R.string.transaction_history_redemption
                    }
                }

                "transferBalance" -> {
                    result = R.string.transaction_history_transfer_balance
                }

                "BuyBack" -> {
                    // This is the only name here that starts with a capital letter, so "buyBack"
                    // would not match and would yield 0.
                    result = R.string.transaction_history_buyback
                }

                "rewardTopup" -> {
                    result = R.string.transaction_history_reward_topup
                }

                "topupPoint" -> {
                    result = R.string.transaction_history_topup_point
                }

                "topup" -> {
                    // Shares its label with walletTopup.
                    result = R.string.transaction_history_topup
                }

                "expired" -> {
                    // Each status event from here through approved maps to its own label.
                    result = R.string.transaction_history_expired
                }

                "suspend" -> {
                    result = R.string.transaction_history_suspend
                }

                "unsuspend" -> {
                    result = R.string.transaction_history_unsuspend
                }

                "activation" -> {
                    result = R.string.transaction_history_activation
                }

                "deactivation" -> {
                    result = R.string.transaction_history_deactivation
                }

                "decline" -> {
                    result = R.string.transaction_history_decline
                }

                "approved" -> {
                    result = R.string.transaction_history_approved
                }

                else -> {
                    // Any other name, including a known name in a different case, yields 0 rather
                    // than a fallback label.
                    result = 0
                }
            }

            return result
        }
    }
}
