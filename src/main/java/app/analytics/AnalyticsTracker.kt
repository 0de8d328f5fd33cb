/*
 * Forwards each event it is given to both Firebase Analytics and the Facebook app-events logger,
 * and builds the parameter Bundles that describe orders, items, subscriptions, rewards, vouchers
 * and cards. trackScreen, trackAction and trackClick wrap their arguments under fixed keys and
 * event names and all end in logEvent, which sends one name and Bundle to both loggers.
 * BundleFactory keeps no state; its Bundles can be merged into the extra bundle of trackScreen or
 * trackClick or passed to logEvent directly.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import org.koin.core.KoinComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.common.model.network.response.EvoucherDetailResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.facebook.appevents.AppEventsLogger

class AnalyticsTracker : KoinComponent {
    companion object {
        /**
         * The lazy delegate is synchronized by default, so callers going through instance share a
         * single tracker and the same two logger objects.
         */
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }

    // The scope is captured at construction; each dependency is resolved from it on first use.
    private val analytics: FirebaseAnalytics by getKoin()._scopeRegistry.rootScope.let { scope ->
        lazy { scope.get(FirebaseAnalytics::class, null, null) as FirebaseAnalytics }
    }
    private val eventLogger: AppEventsLogger by getKoin()._scopeRegistry.rootScope.let { scope ->
        lazy { scope.get(AppEventsLogger::class, null, null) as AppEventsLogger }
    }

    /**
     * Firebase receives the id via setUserId and the phone as the user_phone user property; the
     * Facebook logger gets the id through its static setUserID and the phone inside a Bundle for
     * updateUserProperties, whose completion callback does nothing.
     */
    fun setUser(userId: String?, phone: String?) {
        analytics.setUserId(userId)
        analytics.setUserProperty("user_phone", phone)
        AppEventsLogger.setUserID(userId)
        val bundle = Bundle().apply {
            putString("user_phone", phone)
        }
        AppEventsLogger.updateUserProperties(bundle) { }
    }

    /**
     * The extra bundle is merged after view_name is put, so a view_name key inside it replaces the
     * viewName argument; the result is logged as show_view.
     */
    fun trackScreen(activity: Activity? = null, viewName: String?, bundle: Bundle? = null) {
        val logBundle = Bundle().apply {
            putString("view_name", viewName)
        }
        bundle?.let { logBundle.putAll(it) }
        logEvent("show_view", logBundle)
    }

    fun trackAction(action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        logEvent("Action", bundle)
    }

    fun trackClick(
        subject: String?,
        bundle: Bundle?
    ) {
        val logBundle = Bundle().apply {
            putString("subject", subject)
        }
        // Same merge order as trackScreen: a subject key in the extra bundle overrides the subject
        // argument, and a null subject is stored as a null value.
        bundle?.let { logBundle.putAll(it) }
        logEvent("click", logBundle)
    }

    /**
     * Each tracking call in this class ends here; the same name and Bundle go to Firebase first
     * and then to the Facebook logger, and the first call resolves both lazy properties from Koin.
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        analytics.logEvent(eventName, bundle)
        eventLogger.logEvent(eventName, bundle)
    }

    /**
     * Stateless builders; each returns a new Bundle, which stays empty when the argument is null,
     * so results can be passed to trackClick or trackScreen without checks.
     */
    object BundleFactory {

        fun orderBundle(order: CreateOrderResponse?) = Bundle().apply {
            order?.let {
                putString("order_date", it.orderDate)
                putString("order_number", it.orderNumber)
                // Only the first payment is read. With no payments the payment keys are absent and
                // the ratio stays 1.0.
                val payment = it.payments?.firstOrNull()
                // Item prices and fees are scaled by the payment ratio when it is positive.
                var voucherRatio = 1.0
                if (payment != null) {
                    putString("payment_type", payment.paymentType)
                    putDouble("payment_amount", payment.amount ?: (payment.ratio * 0.0))
                    // For example a ratio of 0.5 turns a variant price of 20000.0 into "10000.0";
                    // a ratio of 0 or below keeps the 1.0 default, so prices are recorded
                    // unscaled.
                    if (payment.ratio > 0.0) {
                        voucherRatio = payment.ratio
                    }
                    if (!payment.name.isNullOrBlank()) {
                        putString("payment_name", payment.name)
                    }
                    putString("card_number", payment.cardNumber)
                }
                // Items and fees are merged only when their lists are non-empty, so a null or
                // empty list leaves their keys out instead of writing "[]".
                it.items?.let { items ->
                    if (items.isNotEmpty()) {
                        putAll(orderItemsBundle(items, voucherRatio))
                    }
                }
                it.fees?.let { fees ->
                    if (fees.isNotEmpty()) {
                        putAll(feesBundle(fees, voucherRatio))
                    }
                }
                if (!it.merchant.isNullOrBlank()) {
                    putString("merchant", it.merchant)
                }
                if (!it.programName.isNullOrBlank()) {
                    putString("program_name", it.programName)
                }
                // Always "Order" here, whereas voucherHistoryBundle fills the same key from the
                // response's trxType.
                putString("transaction_type", "Order")

            }
        }

        /**
         * fee_name and fee_value line up by position and hold List.toString text, e.g. fees A
         * 1000.0 and B 500.0 at ratio 1.0 give "[A, B]" and "[1000.0, 500.0]"; unlike
         * orderItemsBundle, an empty list here still writes "[]".
         */
        fun feesBundle(fees: List<CreateOrderResponse.Fee>, voucherRatio: Double) = Bundle().apply {
            val names = mutableListOf<String>()
            val values = mutableListOf<String>()
            fees.forEach {
                names.add(it.name ?: "-")
                values.add((it.value * voucherRatio).toString())
            }
            putString("fee_name", names.toString())
            putString("fee_value", values.toString())
        }

        /**
         * One entry per item in list order goes into each of seven lists, with null strings as "-"
         * so all keys stay aligned; quantities 1 and 3 give item_quantity "[1, 3]". An empty list
         * yields an empty Bundle.
         */
        fun orderItemsBundle(orders: List<CreateOrderResponse.OrderItem>, voucherRatio: Double) =
            Bundle().apply {
                if (orders.isNotEmpty()) {
                    val variantNames = mutableListOf<String>()
                    val categoryNames = mutableListOf<String>()
                    val itemTypes = mutableListOf<String>()
                    val itemNames = mutableListOf<String>()
                    val variantPrices = mutableListOf<String>()
                    val itemQuantities = mutableListOf<String>()
                    val itemBrands = mutableListOf<String>()

                    orders.forEach {
                        variantNames.add(it.variantName ?: "-")
                        categoryNames.add(it.categoryName ?: "-")
                        itemTypes.add(it.itemType ?: "-")
                        itemNames.add(it.itemName ?: "-")
                        variantPrices.add((it.variantPrice * voucherRatio).toString())
                        itemQuantities.add(it.quantity.toString())
                        // A blank brand falls back to the first integration's brand. If there is
                        // no integration, "-" is added, so item_brand keeps the same positions as
                        // the other lists.
                        if (it.brand.isNullOrBlank()) {
                            itemBrands.add(it.vendorResponse?.integrations?.firstOrNull()?.brand ?: "-")
                        } else {
                            itemBrands.add(it.brand ?: "-")
                        }
                    }

                    putString("variant_name", variantNames.toString())
                    putString("category_name", categoryNames.toString())
                    putString("item_type", itemTypes.toString())
                    putString("item_name", itemNames.toString())
                    putString("variant_price", variantPrices.toString())
                    putString("item_quantity", itemQuantities.toString())
                    putString("item_brand", itemBrands.toString())
                }
            }

        /**
         * Same keys as orderItemsBundle but as single typed values; item and variant are
         * independent, so passing only a variant writes just the variant keys.
         */
        fun itemBundle(item: Item? = null, variant: Item.Variant? = null) = Bundle().apply {
            item?.let {
                putInt("item_id", it.id)
                putString("item_type", it.type?.value)
                putString("item_name", it.name)
                putInt("category_id", it.category.id)
                putString("category_name", it.category.name)
                it.merchant?.let { merchant -> putString("item_brand", merchant.brand) }
            }
            variant?.let {
                putInt("variant_id", it.id)
                putString("variant_name", it.name)
                putDouble("variant_price", it.price)
            }
        }

        /**
         * Program keys need a non-null program and the payment type a non-null payment; the start,
         * end, status and source strings are put in every case, even when null.
         */
        fun subscriptionBundle(subscription: CardDetailResponse.CardSubscription) = Bundle().apply {
            subscription.program?.let { program ->
                putDouble("subs_program_price", program.price)
                putString("subs_program_period_type", program.periodType)
                putInt("subs_program_period_value", program.periodValue)
            }
            putString("subscription_start_at", subscription.startAt)
            putString("subscription_end_at", subscription.endAt)
            putString("subscription_status", subscription.status)
            putString("subscription_source", subscription.source)
            subscription.payment?.let { payment ->
                putString("subscription_payment_type", payment.paymentType)
            }
            putString("subscription_payment_status", subscription.status)
        }

        /**
         * Shares the subs_program_* keys with subscriptionBundle. A null price becomes 0.0 and a
         * null period type is replaced by "", but a null period value leaves its key out.
         */
        fun subscriptionProgramBundle(program: SubscriptionProgram?) = Bundle().apply {
            program?.let {
                putDouble("subs_program_price", it.price ?: 0.0)
                putString("subs_program_period_type", it.periodType ?: "")
                it.periodValue?.let { period ->
                    putInt("subs_program_period_value", period.toInt())
                }
            }
        }

        fun garmeVioBundle(reward: CardDetail.GarmeVioEntity.GarmeVio?) =
            Bundle().apply {
                reward?.let {
                    // pdr_id is written for any non-null reward; pdr_name is added only when
                    // non-blank.
                    putInt("pdr_id", it.id)
                    if (!it.name.isNullOrBlank()) {
                        putString("pdr_name", it.name)
                    }
                }
            }

        fun bannerBundle(banner: CardDetail.Banner?) = Bundle().apply {
            banner?.let {
                putInt("banner_id", it.id)
                if (!it.actionType.isNullOrBlank()) {
                    putString("banner_type", it.actionType)
                }
            }
        }

        fun perkBundle(response: PerkResponse?) = Bundle().apply {
            response?.let {
                // perks_id is written for any non-null response; each string field after it is
                // added only when non-blank, so a blank value leaves its key out.
                putInt("perks_id", it.perkId)
                if (!it.programName.isNullOrBlank()) {
                    putString("perks_program_name", it.programName)
                }
                if (!it.surveySubject.isNullOrBlank()) {
                    putString("survey_subject", it.surveySubject)
                }
                if (!it.brand.isNullOrBlank()) {
                    putString("perks_brand", it.brand)
                }
                if (!it.rewardType.isNullOrBlank()) {
                    putString("perks_reward_type", it.rewardType)
                }
                if (!it.perkType.isNullOrBlank()) {
                    putString("perks_type", it.perkType)
                }
            }
        }

        /**
         * Writes the same perks_* keys as perkBundle but with no blank checks, so null fields are
         * stored as null values.
         */
        fun referralBundle(referral: Referral?) = Bundle().apply {
            referral?.let {
                putString("perks_program_name", it.programName)
                putString("perks_brand", it.brand)
                putString("perks_type", it.perkType)
            }
        }

        fun evoucherBundle(response: EvoucherDetailResponse?) = Bundle().apply {
            response?.let {
                // A null egift or program makes the safe-call chain null, so isNullOrBlank skips
                // the key rather than throwing.
                if (!it.egift?.egiftName.isNullOrBlank()) {
                    putString("e_voucher_name", it.egift?.egiftName)
                }
                if (!it.program?.name.isNullOrBlank()) {
                    putString("program_name", it.program?.name)
                }
                if (!it.status.isNullOrBlank()) {
                    putString("e_voucher_status", it.status)
                }
                if (!it.brand.isNullOrBlank()) {
                    putString("e_voucher_brand", it.brand)
                }
            }
        }

        /**
         * order_number, order_date and transaction_type match the keys orderBundle uses and are
         * written even when null; program, merchant and store are added only when non-blank.
         */
        fun voucherHistoryBundle(response: EVoucherHistoryResponse?) = Bundle().apply {
            response?.let {
                if (!it.program?.name.isNullOrBlank()) {
                    putString("program_name", it.program?.name)
                }
                if (!it.merchant?.name.isNullOrBlank()) {
                    putString("merchant", it.merchant?.name)
                }
                putString("order_number", it.trxNo)
                putString("order_date", it.trxTime)
                putString("transaction_type", it.trxType)
                if (!it.store.isNullOrBlank()) {
                    putString("store", it.store)
                }
            }
        }

        fun cardDetailBundle(detail: CardDetail?) = Bundle().apply {
            detail?.let {
                putString("program_name", it.program.name)
                putString("program_id", it.program.programId)
                putString("card_number", it.number)
                // merchant_id falls back to 0 for a merchant with a null id, and customer_id is
                // left out unless it is positive.
                it.merchant?.let { merchant ->
                    putInt("merchant_id", merchant.id ?: 0)
                    putString("merchant", merchant.name)
                    putString("company", merchant.slug)
                }
                it.loyalty?.customer?.let { customer ->
                    if (customer.id > 0) {
                        putInt("customer_id", customer.id)
                    }
                }
            }
        }
    }

}
