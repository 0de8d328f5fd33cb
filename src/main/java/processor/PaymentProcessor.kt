package processor

import androidx.fragment.app.Fragment
import app.analytics.PriceFormatter
import app.analytics.showConfirmDialogForFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.Payment2

/**
 * Pays a checkout with the card's own points or balance (PaymentFragment): the member confirms
 * the bill in the payment's unit first, and only a confirmed payment goes on to [onConfirmed]
 * (which places the order). A payment whose balance does not cover the bill is never confirmed.
 */
object PaymentProcessor {

    fun process(fragment: Fragment, payment: Payment2.Internal, onConfirmed: () -> Unit) {
        val context = fragment.context ?: return
        if (!payment.isSufficient()) {
            fragment.showConfirmDialogForFragment(
                title = context.getString(R.string.title_confirm_payment),
                message = String.format(context.getString(R.string.error_mixed_payment_balance_not_sufficent), payment.name),
                textNegative = context.getString(R.string.button_cancel_payment)
            )
            return
        }
        // The bill is shown in the payment's own unit: points for a point program, else its value.
        val bill = if (payment.isPointProgram) PriceFormatter.formatPoints(payment.bill.amount)
        else PriceFormatter.format(payment.bill.amount, 2)
        fragment.showConfirmDialogForFragment(
            title = context.getString(R.string.title_confirm_payment),
            message = String.format(context.getString(R.string.message_confirm_payment), bill, payment.name),
            textPositive = context.getString(R.string.button_pay),
            onClickedPositive = onConfirmed,
            textNegative = context.getString(R.string.button_cancel_payment)
        )
    }
}
