package voucher

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.eldarel.tsumoro.R

/** Asks before an e-voucher is redeemed; onConfirm runs on the positive button. */
class RedeemConfirmationDialog(
    private val context: Context,
    private val onConfirm: () -> Unit,
) {
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.dialog_title_redeem_e_voucher)
        .setMessage(R.string.dialog_content_redeem_e_voucher)
        .setPositiveButton(R.string.button_redeem_e_voucher) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.button_cancel, null)
        .show()
}
