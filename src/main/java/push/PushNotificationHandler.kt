/*
 * Turns incoming Airship pushes into NotificationBroadcast records and app side effects.
 * handleReceivedPush derives a type from the "^d" deep-link action, and the first matching reward
 * or modal extra can override it. It stores the record when that branch sets navigate, and for
 * egift and card links marks the matching stored item as claimed and drops its cached card detail.
 * It then posts the record on the EventBus and sets the FORCE_REFRESH preference.
 * saveAnalyticsData separately copies the "analytic" extra into the CAMPAIGN preference.
 */
package push

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.core.KoinComponent
import app.analytics.EventBus
import listener.PushCallback
import listener.NotificationCallback
import listener.PushTokenCallback
import org.json.JSONObject

class PushNotificationHandler(private val context: Context) : NotificationCallback, PushTokenCallback, PushCallback,
    KoinComponent {
    /**
     * Both database handles are fetched once, when the handler is constructed, and every push
     * reuses them.
     */
    val cacheDatabase: CacheDatabase = CacheDatabase.getInstance(context)
    val appDatabase: AppDatabase = AppDatabase.getInstance(context)

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {

    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {

    }

    override fun onNotificationButtonClicked(notificationInfo: NotificationInfo,
                                             actionButtonInfo: NotificationActionButtonInfo): Boolean {
        return false
    }

    override fun onNotificationButtonDismissed(
            notificationInfo: NotificationInfo,
            actionButtonInfo: NotificationActionButtonInfo
    ) {
    }

    override fun onTokenReceived(token: String) {
    }

    /**
     * Stores the "analytic" extra of the notification as campaign data.
     *
     * @return always `false`.
     */
    override fun saveAnalyticsData(notificationInfo: NotificationInfo): Boolean {
        val additional = notificationInfo.message.getExtra("analytic")

        if (additional != null) {
            // JSONObject throws JSONException if the extra is not a JSON object, so a malformed
            // value stops before anything is written. The stored string is the re-serialized
            // object, not the raw extra.
            val json = JSONObject(additional)

            (UAirship.getApplicationContext() as TadaApp).preferences.let {
                // Each analytic push overwrites the previous CAMPAIGN value.
                it.edit {
                    putString(
                        PrefKey.CAMPAIGN.toString(),
                        json.toString()
                    )
                }
            }
        }

        return false
    }

    override fun handleReceivedPush(message: PushMessage, isForeground: Boolean) {
        // navigate and json start unassigned, so each branch of the key chain below must set both,
        // while body may stay null.
        var navigate: Boolean
        var type: String
        var json: String?
        var body: String? = null
        val title = message.title
        val referralMessage = message.getExtra("tada_referral_message")

        Log.d("AIRSHIP", message.toString())
        // The deep link is carried in the "^d" action
        val directLink: String = if (message.actions.isNotEmpty()) {
            // The action value's string form keeps JSON quoting, so quotes and backslashes are
            // stripped to leave the bare path.
            message.actions["^d"].toString().replace("\\", "").replace("\"", "")
        } else {
            ""
        }

        Log.e("dl", directLink)
        Log.e("push", message.pushBundle.toString())

        // Exact matches are tried first, then substring checks with egift before card, so a link
        // such as "card/egift/9" becomes EGIFT. Any other link is DEFAULT.
        type = when (directLink) {
            "/referral/" -> COMMISSION_REFERRAL
            "/registered_referral/" -> REGISTERED_REFERRAL
            "card" -> CARD
            "egift" -> EGIFT
            "perks" -> PERKS
            "transaction" -> TRANSACTION
            else -> if (directLink.contains("egift")) {
                EGIFT
            } else if (directLink.contains("card")) {
                CARD
            } else {
                DEFAULT
            }
        }

        // Only the first extra key present counts, in this order. A matching branch replaces the
        // deep-link type, while the final else keeps it.
        if (message.containsKey(SingleSignUpRewardModal)) {
            navigate = true
            body = message.getExtra(SingleSignUpRewardModal, "")
            json = null
            type = REWARD_SINGLE_SIGN_UP
        } else if (message.containsKey(SingleTopupBonusWalletCollectionRewardModal)) {
            navigate = true
            body = message.getExtra(SingleTopupBonusWalletCollectionRewardModal, "")
            json = null
            type = REWARD_SINGLE_TOP_UP_BONUS_WALLET
        } else if (message.containsKey(SingleRedemptionWalletRewardModal)) {
            navigate = true
            body = message.getExtra(SingleRedemptionWalletRewardModal, "")
            json = null
            type = REWARD_SINGLE_REDEMPTION_WALLET
        } else if (message.containsKey(SingleBirthdayRewardModal)) {
            navigate = true
            body = message.getExtra(SingleBirthdayRewardModal, "")
            json = null
            type = REWARD_SINGLE_BIRTHDAY_REWARD
        } else if (message.containsKey(MultipleSignUpRewardModal)) {
            navigate = true
            body = message.getExtra(MultipleSignUpRewardModal, "")
            json = null
            type = REWARD_MULTIPLE_SIGN_UP
        } else if (message.containsKey(MultipleTopupBonusWalletCollectionRewardModal)) {
            navigate = true
            body = message.getExtra(MultipleTopupBonusWalletCollectionRewardModal, "")
            json = null
            type = REWARD_MULTIPLE_TOP_UP_BONUS_WALLET
        } else if (message.containsKey(MultipleRedemptionWalletRewardModal)) {
            navigate = true
            body = message.getExtra(MultipleRedemptionWalletRewardModal, "")
            json = null
            type = REWARD_MULTIPLE_REDEMPTION_WALLET
        } else if (message.containsKey(MultipleBirthdayRewardModal)) {
            navigate = true
            body = message.getExtra(MultipleBirthdayRewardModal, "")
            json = null
            type = REWARD_MULTIPLE_BIRTHDAY_REWARD
        } else if (message.containsKey(LevelUpModalMessage)) {
            navigate = true
            body = message.getExtra(LevelUpModalMessage, "")
            json = null
            type = LEVEL_UP
        } else if (message.containsKey(StoreRating)) {
            // StoreRating and the final else set navigate false, so those records are posted but
            // never inserted. Here body stays null, so the record's message is the referral
            // message or null.
            navigate = false
            json = message.getExtra(StoreRating, "{}")
            type = SHOW_TRANSACTION_RATING
        } else if (message.containsKey(ReferNow)) {
            navigate = true
            json = message.getExtra(ReferNow, "{}")
            type = REFER_NOW
        } else if (message.containsKey(AmbassadorCommissionModalMessage)) {
            navigate = true
            // FRANCHISEE is the only branch that carries both the alert text and a JSON payload
            // taken from its extra.
            body = message.alert
            json = message.getExtra(AmbassadorCommissionModalMessage, "{}")
            type = FRANCHISEE
        } else if (message.containsKey(MGLCommissionModalMessage)) {
            navigate = true
            body = message.getExtra(MGLCommissionModalMessage, "")
            json = null
            type = REWARD_MGL
        } else {
            navigate = false
            body = message.alert
            json = "{}"
        }

        // This local shadows the PushMessage parameter, so every later use of message, including
        // EventBus.post, refers to the new record. A referral message, when present, wins over the
        // branch body.
        val message = NotificationBroadcast(
            title = title,
            message = referralMessage ?: body,
            deeplink = directLink,
            type = type,
            jsonData = json
        )

        if (navigate) {
            // Only branches that set navigate persist the record; its id of 0 makes Room assign a
            // new key.
            appDatabase.getNotificationDao().insert(message)
        }

        if (type == EGIFT) {
            // The second-to-last path segment becomes mId and the last the eGift number. For
            // example, "egift/123/ABC" gives "123" and "ABC", while a bare "egift" gives a null
            // mId, so the lambda below returns without changes.
            val split = directLink.split("/")
            val mId = split.getOrNull(split.lastIndex - 1)
            val eGiftNumber = split[split.lastIndex]

            // return@execute leaves only this lambda, so a missing id or unmatched egift skips the
            // update and cache delete but not the posting below.
            appDatabase.execute {
                val egift =
                    appDatabase
                        .getGarmeVioDao()
                        .findEgift(mId ?: return@execute, eGiftNumber) ?: return@execute

                appDatabase.getGarmeVioDao().update(egift.copy(isClaimedSuccess = true))
                cacheDatabase.getCardDetailDao().delete(egift.cardId)
            }
        } else if (type == CARD) {
            val gpoid = directLink.split("/")
            // The card number is the second-to-last segment. For example, "card/456/" splits to
            // "card", "456" and "", giving "456", while a bare "card" asks for index -1 and gets
            // null.
            val number = gpoid.getOrNull(gpoid.lastIndex - 1)

            appDatabase.execute {
                val card = appDatabase.getGarmeVioDao().findCard(number ?: return@execute) ?: return@execute

                appDatabase.getGarmeVioDao().update(card.copy(isClaimedSuccess = true))
                cacheDatabase.getCardDetailDao().delete(card.cardId)
            }
        }

        // Posted for every push, whether or not it was stored, and FORCE_REFRESH is then set true
        // unconditionally.
        EventBus.post(message)
        (UAirship.getApplicationContext() as TadaApp).preferences.let {
            it.edit { putBoolean(PrefKey.FORCE_REFRESH.toString(), true) }
        }
    }

    /**
     * The first group are extra keys looked up in the push, and the second are the values written
     * to NotificationBroadcast.type.
     */
    companion object {
        const val SingleSignUpRewardModal = "SingleSignUpRewardModalMessage"
        const val SingleTopupBonusWalletCollectionRewardModal = "SingleTopupBonusWalletCollectionRewardModalMessage"
        const val SingleRedemptionWalletRewardModal = "SingleRedemptionWalletRewardModalMessage"
        const val SingleBirthdayRewardModal = "SingleBirthdayRewardModalMessage"
        const val MultipleSignUpRewardModal = "MultipleSignUpRewardModalMessage"
        const val MultipleTopupBonusWalletCollectionRewardModal = "MultipleTopupBonusWalletCollectionRewardModalMessage"
        const val MultipleRedemptionWalletRewardModal = "MultipleRedemptionWalletRewardModalMessage"
        const val MultipleBirthdayRewardModal = "MultipleBirthdayRewardModalMessage"
        const val LevelUpModalMessage = "LevelUpModalMessage"
        const val StoreRating = "StoreRating"
        const val ReferNow = "ReferNow"
        const val AmbassadorCommissionModalMessage = "AmbassadorCommissionModalMessage"
        const val MGLCommissionModalMessage = "MGLCommissionModalMessage"

        const val COMMISSION_REFERRAL = "COMMISSION_REFERRAL"
        const val REGISTERED_REFERRAL = "REGISTERED_REFERRAL"
        const val CARD = "CARD"
        const val EGIFT = "EGIFT"
        const val PERKS = "PERKS"
        const val TRANSACTION = "TRANSACTION"
        const val DEFAULT = "DEFAULT"
        const val REWARD_SINGLE_SIGN_UP = "REWARD_SINGLE_SIGN_UP"
        const val REWARD_SINGLE_TOP_UP_BONUS_WALLET = "REWARD_SINGLE_TOP_UP_BONUS_WALLET"
        const val REWARD_SINGLE_REDEMPTION_WALLET = "REWARD_SINGLE_REDEMPTION_WALLET"
        const val REWARD_SINGLE_BIRTHDAY_REWARD = "REWARD_SINGLE_BIRTHDAY_REWARD"
        const val REWARD_MULTIPLE_SIGN_UP = "REWARD_MULTIPLE_SIGN_UP"
        const val REWARD_MULTIPLE_TOP_UP_BONUS_WALLET = "REWARD_MULTIPLE_TOP_UP_BONUS_WALLET"
        const val REWARD_MULTIPLE_REDEMPTION_WALLET = "REWARD_MULTIPLE_REDEMPTION_WALLET"
        const val REWARD_MULTIPLE_BIRTHDAY_REWARD = "REWARD_MULTIPLE_BIRTHDAY_REWARD"
        const val LEVEL_UP = "LEVEL_UP"
        const val SHOW_TRANSACTION_RATING = "SHOW_TRANSACTION_RATING"
        const val REFER_NOW = "REFER_NOW"
        const val FRANCHISEE = "FRANCHISEE"
        const val REWARD_MGL = "REWARD_MGL"
    }
}
