/*
 * Turns raw transaction, payment, shipment and order-status strings into display values: string
 * and drawable resource ids, amount signs, labels and grouped text. It keeps no state of its own;
 * only isConfigFlagEnabled and resolveSubscriptionType read RemoteConfig. Inside
 * TransactionMapper, buildStatusData builds an ordered list of progress steps, then calls
 * getStatusStringRes for the current status and looks that resource up in the list to find the
 * active step. The two methods must therefore map statuses to the same string resources, or the
 * active step is not found. Unknown inputs fall back to 0, the default icon or a reformatted
 * label, never an exception.
 */
package app.analytics

import android.content.Context
import app.remoteconfig.RemoteConfig
import com.eldarel.tsumoro.R

object TransactionUtils {

    /**
     * Returns false when no config is available, so a missing config means the flag is off.
     */
    fun isConfigFlagEnabled(): Boolean {
        return RemoteConfig.getConfig()?.isFlagEnabled() ?: false
    }

    /**
     * Null, empty or whitespace-only sources return false before the list is searched. Matching
     * ignores case, so "tada.ID" matches "TADA.id" and returns true.
     */
    fun isTadaSource(source: String?): Boolean {
        return !source.isNullOrBlank() && listOf(
                "TADA.id",
                "TADA",
                "holdr",
                "Giftcard Indonesia",
                "TADAapp",
                "Web"
        ).find { it.equals(source, ignoreCase = true) } != null
    }

    // Splits the text into space-separated groups of n characters
    fun splitIntoGroups(n: Int, text: String?): String {
        // A null text returns this empty string unchanged.
        var result = ""

        if (text != null) {
            // n must be positive, because zero makes this division throw ArithmeticException.
            // Example: n = 4 and "1234567890" give quotient 2 and residue 2, and the result is
            // "1234 567890".
            val quotient: Int = text.length / n
            val residue: Int = text.length % n

            if (quotient > 0) {
                var i = 0
                // The post-increment compares first and increments second, so i runs from 1 to
                // quotient inside the body; that is why the group spans i*n - n to i*n.
                while (i++ < quotient) {
                    val group = text.substring(i * n - n, i * n)
                    result = if (result.isNotEmpty()) "$result $group" else group
                }
            }

            if (residue > 0) {
                // A leftover of one or two characters is glued to the last full group without a
                // space, while three or more become their own group. Example: n = 4 and "1234567"
                // give residue 3 and the result "1234 567".
                val spaceChar = if (residue > 2) " " else ""
                // Takes the last residue characters, which are exactly the ones after the full
                // groups.
                val group = text.substring(text.length - residue)

                result += "$spaceChar$group"
            }
        }
        return result
    }

    // Returns the configured display name of the payment with this type, or the type itself
    fun resolveSubscriptionType(type: String): String {
        // Starting from the input means a null config, a null payments list or no matching type
        // returns the type unchanged.
        var string = type

        // The loop never stops early. If several payments share the type, the last one with a
        // non-blank displayName wins, and blank or null names are skipped.
        RemoteConfig.getPaymentSubscription()?.payments?.forEach {
            if (it.type == type) {
                if (!it.displayName.isNullOrBlank()) string = it.displayName!!
            }
        }

        return string
    }

    object TransactionMapper {

        /**
         * Matching is exact and case-sensitive ("BuyBack", not "buyback"). Many payment methods
         * share the purchase title. The reward, hold, blast and generation types explicitly return
         * 0, the same as unknown types, so callers must treat 0 as "no title".
         */
        fun getTransactionTitle(type: String): Int {
            return when (type) {
                "bankTransfer" -> R.string.transaction_history_purchase
                "manualBankTransfer" -> R.string.transaction_history_purchase
                "creditCard" -> R.string.transaction_history_purchase
                "gopay" -> R.string.transaction_history_purchase
                "dana" -> R.string.transaction_history_purchase
                "ovo" -> R.string.transaction_history_purchase
                "alfamart" -> R.string.transaction_history_purchase
                "linkaja" -> R.string.transaction_history_purchase
                "manualCod" -> R.string.transaction_history_purchase
                "rewardTopup" -> R.string.transaction_history_reward_topup
                "approved" -> R.string.transaction_history_approved
                "decline" -> R.string.transaction_history_decline
                "walletTopup" -> R.string.transaction_history_topup
                "topup" -> R.string.transaction_history_topup
                "topupPoint" -> R.string.transaction_history_topup_point
                "suspend" -> R.string.transaction_history_suspend
                "unsuspend" -> R.string.transaction_history_unsuspend
                "void" -> R.string.transaction_history_void
                "activation" -> R.string.transaction_history_activation
                "deactivation" -> R.string.transaction_history_deactivation
                "cashierIncentive" -> R.string.transaction_history_cashier_incentive
                "transferBalance" -> R.string.transaction_history_transfer_balance
                "receiveBalance" -> R.string.transaction_history_receive_balance
                "commissionBalance" -> R.string.transaction_history_commission_balance
                "commissionWallet" -> R.string.transaction_history_commission_wallet
                "rsCommissionBalance" -> R.string.transaction_history_commission_referral_balance
                "rsCommissionWallet" -> R.string.transaction_history_commission_referral_balance
                "rsCommissionSubscription" -> R.string.transaction_history_commission_referral_balance
                "rsCommissionEgift" -> R.string.transaction_history_commission_referral_balance
                "walletRedemption" -> R.string.transaction_history_redemption
                "cashRewardRedemption" -> R.string.transaction_history_redemption
                "pointRewardRedemption" -> R.string.transaction_history_redemption
                "redemption" -> R.string.transaction_history_redemption
                "BuyBack" -> R.string.transaction_history_buyback
                "perksRewardBalance" -> R.string.transaction_history_perks_reward_balance
                "perksRewardWallet" -> R.string.transaction_history_perks_reward_wallet
                "perksRewardEgift" -> R.string.transaction_history_perks_reward_egift
                "egiftRedemption" -> R.string.transaction_history_egift_redemption
                "subscriptionNew" -> R.string.transaction_history_subscription_new
                "subscriptionRenewal" -> R.string.transaction_history_subscription_renewal
                "commissionAmbassadorBalance" -> R.string.transaction_history_commission_ambassador_balance
                "commissionReferralBalance" -> R.string.transaction_history_commission_referral_balance
                "commissionAmbassadorWallet" -> R.string.transaction_history_commission_ambassador_wallet
                "commissionReferralWallet" -> R.string.transaction_history_commission_referral_balance
                "commissionAmbassadorEgift" -> R.string.transaction_history_commission_ambassador_egift
                "commissionReferralEgift" -> R.string.transaction_history_commission_referral_balance
                "commissionEgift" -> R.string.transaction_history_commission_egift
                "expiredEgift" -> R.string.transaction_history_expired
                "expired" -> R.string.transaction_history_expired
                "rewardReferralEgift", "rewardAdvocateEgift", "holdBalance", "merchantFreeWallet",
                "blastPoint", "subtractPoint", "egiftGeneration" -> 0
                else -> 0
            }
        }

        /**
         * Gives the direction of the amount: 1 for a credit, -1 for a debit, 0 for neutral.
         * Payment-method types such as "gopay" or "creditCard" are not listed, so they reach else
         * and return 0. Matching is case-sensitive.
         */
        fun getTypeSign(type: String): Int {
            return when (type) {
                "approved" -> 1
                "decline" -> -1
                "walletTopup" -> 1
                "topup" -> 1
                "topupPoint" -> 1
                "pointRewardRedemption" -> -1
                "subtractPoint" -> -1
                "suspend" -> -1
                "void" -> 0
                "activation" -> 0
                "deactivation" -> -1
                "cashierIncentive" -> 1
                "transferBalance" -> -1
                "receiveBalance" -> 1
                "commissionBalance" -> 1
                "commissionWallet" -> 1
                "rsCommissionBalance" -> 1
                "rsCommissionWallet" -> 1
                "rsCommissionSubscription" -> 1
                "rsCommissionEgift" -> 1
                "walletRedemption" -> -1
                "cashRewardRedemption" -> -1
                "redemption" -> -1
                "BuyBack" -> -1
                "unsuspend" -> 0
                "perksRewardBalance" -> 1
                "perksRewardWallet" -> 1
                "perksRewardEgift" -> 1
                "egiftRedemption" -> -1
                "subscriptionNew" -> 0
                "subscriptionRenewal" -> 0
                "commissionAmbassadorBalance" -> 1
                "commissionAmbassadorWallet" -> 1
                "commissionReferralBalance" -> 1
                "commissionReferralWallet" -> 1
                "commissionAmbassadorEgift" -> 1
                "commissionReferralEgift" -> 1
                "commissionEgift" -> 1
                "expiredEgift" -> -1
                "expired" -> -1
                "rewardTopup" -> 1
                "rewardReferralEgift", "rewardAdvocateEgift", "holdBalance", "merchantFreeWallet",
                "blastPoint", "egiftGeneration" -> 0
                else -> 0
            }
        }

        /**
         * A null type reaches else and gets the default icon. The default-icon types listed
         * explicitly behave the same as unknown ones.
         */
        fun getTransactionIcon(type: String?): Int {
            return when (type) {
                "activation" -> R.drawable.ic_transaction_activation
                "perksRewardEgift", "egiftGeneration", "rewardAdvocateEgift",
                "rewardReferralEgift" -> R.drawable.ic_transaction_e_voucher
                "expired", "expiredEgift" -> R.drawable.ic_transaction_expired
                "egiftRedemption" -> R.drawable.ic_transaction_e_voucher_used
                "subscriptionNew", "subscriptionRenewal" -> R.drawable.ic_transaction_subscription
                "cashierIncentive" -> R.drawable.ic_transaction_cashier_incentive
                "transferBalance", "pointRewardRedemption",
                "cashRewardRedemption", "walletRedemption",
                "subtractPoint", "redemption" -> R.drawable.ic_transaction_redeem
                "receiveBalance", "perksRewardBalance", "topupPoint",
                "topup", "perksRewardWallet", "walletTopup" -> R.drawable.ic_transaction_receive
                "rewardTopup" -> R.drawable.ic_transaction_birthday
                "suspend" -> R.drawable.ic_transaction_suspended
                "unsuspend" -> R.drawable.ic_transaction_unsuspended
                "BuyBack" -> R.drawable.ic_transaction_buyback
                "commissionAmbassadorBalance", "rsCommissionWallet",
                "commissionAmbassadorWallet", "rsCommissionEgift",
                "commissionEgift", "rsCommissionSubscription",
                "commissionWallet", "rsCommissionBalance",
                "commissionReferralWallet", "commissionReferralBalance",
                "commissionAmbassadorEgift", "commissionReferralEgift",
                "commissionBalance" -> R.drawable.ic_transaction_commission
                "holdBalance", "merchantFreeWallet", "blastPoint", "void",
                "deactivation", "approved", "decline" -> R.drawable.ic_transaction_default
                else -> R.drawable.ic_transaction_default
            }
        }

        /**
         * The lowercase match lets "JNE" or "Tiki" find their labels. Unknown methods replace
         * underscores with spaces, lowercase the result and capitalise the first character, so
         * "ninja_XPRESS" becomes "Ninja xpress".
         */
        fun getShipmentLabel(context: Context, method: String): String =
                when (method.lowercase()) {
                    // instants
                    "grab_instant" -> context.getString(R.string.label_shipment_grab_instant)
                    "gosend_instant" -> context.getString(R.string.label_shipment_gosend_instant)
                    "wahana" -> context.getString(R.string.label_shipment_wahana)
                    "jne" -> context.getString(R.string.label_shipment_jne)
                    "jnt" -> context.getString(R.string.label_shipment_jnt)
                    "si_cepat" -> context.getString(R.string.label_shipment_si_cepat)
                    "sap" -> context.getString(R.string.label_shipment_sap)
                    "tiki" -> context.getString(R.string.label_shipment_tiki)
                    else -> method.replace("_", " ").lowercase().replaceFirstChar { it.titlecase() }
                }

        fun getStatusStringRes(
            status: String,
            isPaid: Boolean,
            paymentMethod: String?
        ): Int {
            // The status is lowercased here, so "Pending" works, but buildStatusData checks and
            // colours the raw status case-sensitively. "declined" and "decline" map to different
            // resources. "order ready", "order taken" and "on process" all share the on-process
            // label. Unknown statuses return 0.
            return when (status.lowercase()) {
                "pending" -> {
                    // Only isPaid decides here: unpaid gives the plain pending label and paid
                    // gives waiting payment.
                    if (!isPaid) {
                        R.string.pending
                    } else {
                        R.string.status_transaction_waiting_payment
                    }
                }
                "new" -> {
                    // A null paymentMethod counts as not "manual_cod". A paid non-COD order shows
                    // waiting payment; everything else shows order received.
                    if (isPaid && paymentMethod != "manual_cod") {
                        R.string.status_transaction_waiting_payment
                    } else {
                        R.string.status_transaction_order_received
                    }
                }
                "accepted" -> R.string.status_transaction_accepted
                "order ready" -> R.string.status_order_on_process
                "order taken" -> R.string.status_order_on_process
                "onprocessed" -> R.string.status_transaction_on_processed
                "on process" -> R.string.status_order_on_process
                "partially delivered" -> R.string.status_order_on_delivery
                "on courier" -> R.string.status_order_on_delivery
                "completed" -> R.string.status_order_completed
                "declined" -> R.string.status_transaction_declined
                "decline" -> R.string.status_transaction_decline
                "returned" -> R.string.status_order_returned
                "canceled" -> R.string.status_order_cancelled
                "expired" -> R.string.status_transaction_expired
                "failed" -> R.string.status_order_failed
                "payment success" -> R.string.status_order_payment_success
                else -> 0
            }
        }

        // Returns null for statuses that have no progress steps
        fun buildStatusData(
            status: String,
            isPaid: Boolean,
            paymentMethod: String? = null,
            delivery: Boolean = true
        ): StatusData? {
            // Only these statuses get a step tracker. Terminal ones such as "declined",
            // "canceled", "expired", "failed" and "returned" return null, and so does any status
            // that is not exactly lowercase.
            if (status !in listOf(
                            "accepted",
                            "on process",
                            "completed",
                            "partially delivered",
                            "on courier",
                            "pending",
                            "new",
                            "order ready",
                            "order taken",
                            "onprocessed",
                            "payment success"
                    )
            ) return null

            // Step labels are collected in the order they are displayed.
            val dataRes = mutableListOf<Int>()

            // The paymentMethod checks come before isPaid, so a paid manual bank transfer or COD
            // order still gets a single first step. Only other paid orders get two: waiting
            // payment, then payment success.
            when {
                paymentMethod == "manual_bank_transfer" -> {
                    dataRes.add(R.string.status_transaction_waiting_payment)
                }
                paymentMethod == "manual_cod" -> {
                    dataRes.add(R.string.status_transaction_order_received)
                }
                isPaid -> {
                    dataRes.addAll(
                            listOf(
                                    R.string.status_transaction_waiting_payment,
                                    R.string.status_order_payment_success
                            )
                    )
                }
                else -> dataRes.add(R.string.status_transaction_order_received)
            }
            // Every tracker then continues with on process and ends with completed.
            dataRes.add(R.string.status_order_on_process)
            // With delivery false there is no on-delivery step, so statuses that map to it, such
            // as "on courier", give progress -1.
            if (delivery) {
                dataRes.add(R.string.status_order_on_delivery)
            }
            dataRes.add(R.string.status_order_completed)

            // "partially delivered" and "on courier" are the only allowed statuses that reach else
            // and get orange.
            val colorRes = when (status) {
                "pending", "new", "accepted" -> R.color.button_blue
                "on process", "order ready", "order taken", "onprocessed" -> R.color.blue_store_dark
                "payment success" -> R.color.blue_cerulean
                "completed" -> R.color.green_order_dark
                else -> R.color.orange
            }

            // This reuses the label mapping on purpose, since the progress lookup below needs the
            // same resource ids as the step list.
            val stringRes = getStatusStringRes(status, isPaid, paymentMethod)

            // indexOf gives -1 when the label is not a step. That happens for "accepted", whose
            // label is never added, and for unpaid "pending", whose label is R.string.pending.
            // Example: "new" with isPaid true, a null method and delivery true builds [waiting
            // payment, payment success, on process, on delivery, completed]. Its label is waiting
            // payment, so progress is 0; "on courier" would give 3.
            val progress = dataRes.indexOf(stringRes)

            return TransactionMapper.StatusData(
                    dataRes,
                    colorRes,
                    progress,
                    stringRes
            )
        }

        /**
         * dataRes holds the ordered step labels and activeAt is an index into it, or -1 when no
         * step matches. stringRes is the current status label and colorRes is the colour chosen
         * for the status.
         */
        data class StatusData(
            val dataRes: List<Int>,
            val colorRes: Int,
            val activeAt: Int,
            val stringRes: Int
        )
    }
}
