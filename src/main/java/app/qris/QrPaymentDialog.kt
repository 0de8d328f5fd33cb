package app.qris

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldarel.common.model.network.response.CreateOrderResponse

/**
 * Shows the QRIS code of an order for the payer to scan. No QRIS provider answers here, so the
 * order stays unpaid: closing the dialog runs onClose; onPaid would run once a payment is confirmed.
 * The callbacks are lambdas and are not kept across recreation (the dialog then only closes).
 */
class QrPaymentDialog : DialogFragment() {

    private var onPaid: () -> Unit = {}
    private var onClose: (DialogFragment) -> Unit = { it.dismiss() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val order = requireArguments().getParcelable<CreateOrderResponse>(ARG_ORDER)
        val code = order?.tokenPayment?.redirectUrl ?: order?.tokenPayment?.clientSecret
        val number = order?.orderNumber ?: order?.orderNo
        return AlertDialog.Builder(requireContext())
            .setTitle("QRIS")
            .setMessage(listOfNotNull(number, code, "Waiting for payment").joinToString("\n"))
            .setNegativeButton(android.R.string.cancel) { _, _ -> onClose(this) }
            .create()
    }

    companion object {
        private const val ARG_ORDER = "order"

        fun newInstance(response: CreateOrderResponse, onPaid: () -> Unit, onClose: (DialogFragment) -> Unit) =
            QrPaymentDialog().also {
                it.arguments = bundleOf(ARG_ORDER to response)
                it.onPaid = onPaid
                it.onClose = onClose
            }
    }
}
