/*
 * Adapts a key-check Resource into a ChangePayment through androidx Function's apply, so it can
 * serve as a mapping function over the check's results.
 */
package app.subscription2

import android.content.Context
import androidx.arch.core.util.Function
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.ChangePayment
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.PaymentState

// Turns the key check result into the payment state, preselecting the credit card method
class PaymentMapper(private val context: Context) : Function<Resource<CheckKeyResponse>, ChangePayment> {

    override fun apply(t: Resource<CheckKeyResponse>): ChangePayment {

        // The star-projected cast lets the when test the Resource subtypes. Any subtype other than
        // Loading or Success, such as an error, maps to FAILED.
        return when (val result = t as Resource<*>) {
            is Resource.Loading -> ChangePayment(state = PaymentState.LOADING)
            is Resource.Success -> {

                // The cast throws if the success carries no CheckKeyResponse.
                val response = result.data as CheckKeyResponse
                // A null payment list or one with no credit_card entry leaves card null, so the
                // currency is null. The method is still built and marked active.
                val card =
                    response.listPayment?.firstOrNull { it.paymentType == "credit_card" }
                val method = PaymentSubscription.Payment(
                    code = "credit_card",
                    name = context.getString(R.string.label_payment_credit_card),
                    isActive = true,
                    carrierName = response.name,
                    currency = card?.currency
                )

                ChangePayment(
                    state = PaymentState.SUCCESS,
                    apiKey = response.publicKey,
                    payment = method
                )
            }
            else -> ChangePayment(state = PaymentState.FAILED)
        }
    }
}
