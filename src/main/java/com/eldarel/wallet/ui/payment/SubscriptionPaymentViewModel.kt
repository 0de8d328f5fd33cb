/*
 * Loads the payment methods allowed for a subscription program, then prepares the figures shown
 * while the user picks a method and pays. At construction it starts a key check for programId and
 * a policy-link fetch. paymentsLiveData turns the key check response into a list that
 * buildPayments orders by priority and groupPayments groups by category. The UI posts the chosen
 * method to paymentSelector, and the line items and total are recomputed from it together with
 * subscriptionFees, which must be set before the selection is posted. requestSubscription then
 * sends a pending-subscription request built from the constructor arguments and the chosen
 * payment.
 */
package com.eldarel.wallet.ui.payment

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.eldarel.common.model.network.request.RequestCustomerForm
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.remote_config.PaymentSubscription.Payment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.PrefKey
import kotlinx.serialization.json.JsonElement
import app.member.User
import app.subscription.SubscriptionPaymentArg
import app.wallet.api.Resource
import app.policy.PolicyHelper
import app.attachment.SubscriptionRepo
import app.analytics.PlainNumberFormatter
import app.analytics.toRequestCustomerForm

class SubscriptionPaymentViewModel(
    private val args: SubscriptionPaymentArg
) : BaseViewModel(), PolicyHelper {

    /**
     * Property initializers run top to bottom, so the repository must be declared before
     * checkKeyResult and the other fields that call it.
     */
    private val repository = SubscriptionRepo(scope.coroutineContext)

    val subscriptionProgram = args.subscription
    val programId = args.programId
    private val merchantId = args.transactionType
    val merchantName = args.source
    /**
     * Built once when the view model is created, from args.customer and the login country code
     * kept in shared preferences; a missing preference passes null. Later changes to that
     * preference are not seen by requestSubscription.
     */
    private val customerForm: RequestCustomerForm = args.customer.toRequestCustomerForm(
        app.sharedPref.getString(
            PrefKey.LOGIN_COUNTRY_CODE.toString(), null
        )
    )
    /**
     * Falls back to an empty string when args.programName is null, and serves as the label of the
     * price row in paymentPairsLiveData.
     */
    val customerEmail = args.programName ?: ""
    val apiKey = args.merchantName

    private val customerToken = args.cardNo

    /**
     * The key check starts as soon as the view model is constructed; there is no separate load
     * call.
     */
    val checkKeyResult = repository.checkKey(programId)
    /**
     * A null response maps to null rather than to an empty list, so observers can tell a missing
     * answer from an answer with no methods.
     */
    val paymentsLiveData = checkKeyResult.data()
        .map { apiKey ->
            if (apiKey != null) {
                val list = buildPayments(app, apiKey)
                groupPayments(list, false)
            } else {
                null
            }
        }

    /**
     * Null means nothing is selected, and both derived LiveData values below then emit null.
     */
    val paymentSelector = MutableLiveData<Payment?>(null)

    val policyLinkResult = fetchPolicyLink(scope.coroutineContext, programId, null)

    /**
     * This is read, not observed: the two maps below recompute only when paymentSelector changes,
     * so after new fees are assigned the selection must be posted again for the rows and total to
     * update. Nothing in this class assigns it.
     */
    var subscriptionFees: List<FeesResponse>? = null
    /**
     * Yields label-to-amount rows, first the program price labelled with customerEmail and then
     * one row per fee. Amounts use the payment's currency, or IDR when it has none, and a missing
     * price or fee amount shows as 0.
     */
    val paymentPairsLiveData = paymentSelector.map { payment ->
        if (payment != null && subscriptionFees != null) {
            listOf(
                customerEmail to PlainNumberFormatter.formatAmount(
                    payment.currency ?: "IDR",
                    subscriptionProgram.price ?: 0.0
                )
            ) + subscriptionFees!!.map {
                // Any fee whose label contains convenience is shown with the localized
                // convenience-fee label instead of its own text; a null label is treated as empty
                // here.
                val label = if (it.label.orEmpty().contains("convenience")) {
                    app.getString(R.string.label_convenience_fee)
                } else {
                    it.label
                }
                label to PlainNumberFormatter.formatAmount(payment.currency ?: "IDR", it.amount ?: 0.0)
            }
        } else {
            null
        }
    }

    val totalLabelLiveData = paymentSelector.map { payment ->
        if (payment != null && subscriptionFees != null) {
            val fees = subscriptionProgram.price ?: 0.0
            // Example: a price of 50000 with fees of 2500 and null gives 50000 + 2500 + 0 = 52500,
            // formatted in the payment's currency.
            val total = fees + subscriptionFees!!.sumOf { it.amount ?: 0.0 }
            PlainNumberFormatter.formatAmount(payment.currency ?: "IDR", total)
        } else {
            null
        }
    }

    // Groups payments by channel category in first-seen order; the first entry of each group carries the category.
    private fun groupPayments(
        list: List<Payment>,
        isXendit: Boolean
    ): List<Payment> {
        val result = ArrayList<Payment>()
        val types = ArrayList<String>()
        val payments = HashMap<String, ArrayList<Payment>>()
        // Sorting by priority before grouping places each category at the position of its
        // lowest-priority member. sortedBy is stable, so equal priorities keep input order. A null
        // category is grouped under the empty string.
        list.sortedBy { it.priority }.forEach {
            val channelCategory = it.channelCategory ?: ""
            if (!payments.containsKey(channelCategory)) {
                types.add(channelCategory)
            }
            val list = payments[channelCategory] ?: ArrayList()
            list.add(it)
            payments[channelCategory] = list
        }

        types.forEach { channelCategory ->
            val programs = payments[channelCategory]
            if (programs != null && programs.size > 0) {
                // When isXendit is set and the group starts with a bank transfer, the whole group
                // is replaced by five copies of its first entry, one per listed bank, each with
                // its own name and channel code.
                if (programs[0].paymentType.orEmpty().contains("bank_transfer") && isXendit) {
                    val item = programs[0]
                    programs.clear()

                    programs.add(item.copyWithBank("Bank BCA", "bca"))
                    programs.add(item.copyWithBank("Bank Mandiri", "mandiri"))
                    programs.add(item.copyWithBank("Bank BRI", "bri"))
                    programs.add(item.copyWithBank("Bank Permata", "permata"))
                    programs.add(item.copyWithBank("Bank BNI", "bni"))
                }

                // Assigns on the Payment object taken from the input list, not on a copy, unless
                // the group was just rebuilt from copies; an entry whose category was null now
                // holds the empty-string key.
                programs[0].channelCategory = channelCategory

                result.addAll(programs)
            }
        }

        return result.toList()
    }

    /**
     * Copies only the listed fields, so priority is left to the constructor's default. An empty
     * label keeps the original name.
     */
    private fun Payment.copyWithBank(label: String, code: String): Payment {
        val c = Payment(
            paymentType = paymentType,
            name = name,
            isEnabled = isEnabled,
            channel = channel,
            channelCategory = channelCategory,
            channelCode = code,
            currency = currency
        )
        if (!TextUtils.isEmpty(label)) c.name = label
        return c
    }

    private fun buildPayments(
        context: Context,
        checkKey: CheckKeyResponse
    ): List<Payment> {
        val payments = ArrayList<Payment>()
        // Stripe short-circuits everything else. The result is a single enabled credit-card entry
        // with priority 1, taking its currency from the first credit_card item in listPayment, and
        // every other listed method is dropped.
        if (checkKey.name == "stripe") {
            val title = context.getString(R.string.label_payment_credit_card)
            val card = checkKey.listPayment?.firstOrNull { it.paymentType == "credit_card" }
            return listOf(
                Payment(
                    paymentType = "credit_card",
                    name = title,
                    isEnabled = true,
                    channel = checkKey.name,
                    channelCategory = "",
                    priority = 1,
                    channelCode = checkKey.name,
                    currency = card?.currency,
                )
            )
        }

        val list = checkKey.listPayment ?: emptyList()
        // Only enabled non-card methods are kept, and a null isEnabled counts as disabled.
        // Priority comes from paymentTypeCode applied to the channel category, not to the payment
        // type.
        val otherPayments = list
            .filter { it.paymentType != "credit_card" && (it.isEnabled ?: false) }
            .map { payment ->
                if (payment.paymentType == "bank_transfer") {
                    Payment(
                        paymentType = payment.paymentType,
                        name = payment.name ?: "",
                        isEnabled = payment.isEnabled ?: false,
                        channel = payment.channel,
                        channelCategory = payment.channelCategory ?: "",
                        priority = paymentTypeCode(payment.channelCategory ?: ""),
                        channelCode = payment.channelCode,
                        currency = payment.currency
                    )
                } else {
                    Payment(
                        paymentType = payment.paymentType,
                        name = payment.name ?: "",
                        isEnabled = payment.isEnabled ?: false,
                        channel = payment.channel,
                        channelCategory = payment.channelCategory ?: "",
                        priority = paymentTypeCode(payment.channelCategory ?: ""),
                        channelCode = payment.channelCode,
                        currency = payment.currency
                    )
                }
            }

        payments.addAll(otherPayments)

        if (checkKey.name == "xendit") {
            val title = context.getString(R.string.label_other_bank)
            // When no enabled non-card payment exists, the other-bank entry gets priority 1. For
            // example, priorities 1 and 2 give the other-bank entry priority 3.
            val priority = (otherPayments.maxOfOrNull { it.priority } ?: 0) + 1
            val lastPayment = otherPayments.lastOrNull()
            payments.add(
                Payment(
                    paymentType = "bank_transfer",
                    name = title,
                    isEnabled = true,
                    channel = checkKey.name,
                    channelCategory = "",
                    priority = priority,
                    channelCode = "other-bank",
                    currency = lastPayment?.currency,
                )
            )
        }

        // Card handling depends on the provider name. billplz keeps every enabled card, a null
        // name adds none, and any other name keeps only the first enabled card. For xendit this
        // runs after the other-bank entry has been added.
        val creditCards: List<Payment>? = when (checkKey.name) {
            "billplz" -> {
                list.filter { it.paymentType == "credit_card" && (it.isEnabled ?: false) }
                    .map { payment ->
                        Payment(
                            paymentType = payment.paymentType,
                            name = payment.name ?: "",
                            isEnabled = payment.isEnabled ?: false,
                            channel = payment.channel,
                            channelCategory = payment.channelCategory ?: "",
                            priority = paymentTypeCode(payment.channelCategory ?: ""),
                            channelCode = payment.channelCode,
                            currency = payment.currency
                        )
                    }
            }
            null -> null
            else -> {
                val card = list.firstOrNull { it.paymentType == "credit_card" && (it.isEnabled ?: false) }
                if (card != null) {
                    listOf(
                        Payment(
                            paymentType = card.paymentType,
                            name = card.name ?: "",
                            isEnabled = card.isEnabled ?: false,
                            channel = card.channel,
                            channelCategory = card.channelCategory ?: "",
                            priority = paymentTypeCode(card.channelCategory ?: ""),
                            channelCode = card.channelCode,
                            currency = card.currency
                        )
                    )
                } else null
            }
        }

        creditCards?.let { payments.addAll(it) }

        // The final sort is stable, so items with the same priority stay in insertion order:
        // non-card methods first, then the other-bank entry, then cards.
        return payments.sortedBy { it.priority }
    }

    /**
     * Lower numbers sort first. For example e-wallet gives 1, virtual_account 2, credit_card 3 and
     * retail_outlet 4, while any unrecognised category, such as an empty string, gives 10 and
     * lands last.
     */
    private fun paymentTypeCode(
        paymentType: String
    ): Int = when (paymentType) {
        "ewallet", "e-wallet" -> 1
        "virtual_account", "bank_transfer" -> 2
        "retail_outlet" -> 4
        "credit_card" -> 3
        else -> 10
    }

    /**
     * Returns the repository's fee check for the given payment; this method does not copy the
     * result into subscriptionFees.
     */
    fun getFees(
        payment: Payment,
        programId: String,
    ) = repository.checkFee(payment, programId)

    /**
     * Each call builds a fresh request. The customer, program, transaction type, source and card
     * number come from the constructor arguments, while the channel, payment type and code come
     * from the chosen payment, so a per-bank copy or the other-bank entry sends its own channel
     * code.
     */
    fun requestSubscription(
        xenditToken: String? = null,
        presentmentDetail: JsonElement? = null,
        payment: Payment,
        newRequest: Boolean = false,
        email: String? = null,
    ): LiveData<Resource<ResponseSubscriptionPending>> {
        val pending = RequestSubscriptionPending(
            customerForm = customerForm,
            xenditToken = xenditToken,
            presentmentDetail = presentmentDetail,
            channelName = payment.channel,
            programId = programId,
            paymentType = payment.paymentType,
            transactionType = merchantId,
            source = merchantName,
            cardNo = customerToken,
            newRequest = newRequest,
            email = email,
            code = payment.channelCode
        )
        return repository.requestPending(pending)
    }

    /**
     * Defaults to ALLOW with no user.
     */
    data class Renew(
        val state: RenewState = RenewState.ALLOW,
        val user: User? = null
    )

    /**
     * Defaults to NONE with no key and no payment.
     */
    data class ChangePayment(
        val state: PaymentState = PaymentState.NONE,
        val apiKey: String? = null,
        val payment: Payment? = null,
    )

    enum class RenewState {
        ALLOW, REQUEST_EMAIL
    }

    enum class PaymentState {
        NONE, LOADING, SUCCESS, FAILED
    }

}
