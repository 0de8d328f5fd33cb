package app.card

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.analytics.PlainNumberFormatter
import app.livedata.ApiCall
import app.policy.PolicyHelper
import app.transaction.mapper.CardToken
import app.wallet.api.Resource
import app.wallet.creditcard.CreditCardRepo
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.datasource.model.CcData
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.xendit.Models.Card
import com.eldarel.wallet.base.BaseViewModel

/**
 * The card entry of a subscription payment (CardPaymentFragment): what is billed, the policy links
 * of the program, and the card tokenised with the payment gateway of the program (Xendit or
 * Stripe). Built from the fragment's arguments ("data-cc", "arg_programId", "arg_fee",
 * "arg-currency").
 */
class CreditCardViewModel(arguments: Bundle, private val repo: CreditCardRepo) : BaseViewModel(), PolicyHelper {

    private val ccData: CcData? = arguments.getParcelable("data-cc")
    private val programId: String? = arguments.getString("arg_programId")
    private val currency: String = arguments.getString("arg-currency").takeUnless { it.isNullOrBlank() } ?: "IDR"

    @Suppress("UNCHECKED_CAST")
    private val fees: List<FeesResponse> = (arguments.getSerializable("arg_fee") as? List<FeesResponse>).orEmpty()

    /** The program with its amount, then one row per fee (label and amount in the currency). */
    val billingItems: List<Pair<String, String>> =
        listOf(ccData?.programName.orEmpty() to PlainNumberFormatter.formatAmount(currency, ccData?.amount ?: 0.0)) +
            fees.map { (it.label ?: it.name).orEmpty() to PlainNumberFormatter.formatAmount(currency, it.amount ?: 0.0) }

    /** The terms and privacy links of the program. */
    val priceDetails: ApiCall<PolicyLinkResponse> = fetchPolicyLink(scope.coroutineContext, programId, null)

    /** A saved card (isSaved) gets a multiple-use token, authenticated apart; else a single-use one. */
    fun xenditToken(publicKey: String, amount: Int, card: Card, isSaved: Boolean): LiveData<Resource<CardToken>> =
        repo.createTokenXendit(publicKey, amount, card, needsAuthentication = !isSaved)

    fun stripeToken(
        publicKey: String,
        creditCardNumber: String,
        creditCardExpMonth: String,
        creditCardExpYear: String,
        creditCardCvn: String,
    ): LiveData<Resource<StripeResponse>> =
        repo.createTokenStripe(publicKey, creditCardNumber, creditCardExpMonth, creditCardExpYear, creditCardCvn)
}
