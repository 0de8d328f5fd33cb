/*
 * Takes an amount and subtracts what a completed split or internal payment used; every other
 * status leaves the amount unchanged.
 */
package checkout.payment

import checkout2.PaymentStatus
import com.eldarel.wallet.datasource.model.Payment2

internal object BalanceDeductionReducer : (PaymentStatus, Double?) -> Double? {
    /**
     * A null amount stays null whatever the status.
     */
    override fun invoke(status: PaymentStatus, amount: Double?): Double? = amount?.let {
        // Example: from 200, a Balance payment of 50 leaves 150; another payment with
        // conversionRate 2 and balance 30 subtracts 60, leaving 140.
        when (status) {
            is PaymentStatus.CompletedPayment.SplitPayment -> it.minus(
                when (val payment = status.payment) {
                    is Payment2.Internal.Balance -> payment.balance
                    else -> payment.conversionRate.times(payment.balance)
                }
            )
            is PaymentStatus.CompletedPayment.InternalPayment -> it.minus(
                when (val payment = status.payment) {
                    is Payment2.Internal.Balance -> payment.balance
                    else -> payment.conversionRate.times(payment.balance)
                }
            )
            else -> it
        }
    }
}
