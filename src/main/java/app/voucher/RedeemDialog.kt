/*
 * Shows a yes/no confirmation for redeeming an e-voucher in a wrap-content window with no title
 * and a transparent background. Either button closes it, and only the yes button then runs the
 * redeem callback.
 */
package app.voucher

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.binding.DialogRedeemExtEvoucherBinding

class RedeemDialog(
    context: Context,
    private val onRedeem: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRedeemExtEvoucherBinding.inflate(layoutInflater)
        // Android throws if a window feature is requested after content has been added, so this
        // call must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so one of the two buttons is the only way to
        // close the dialog.
        setCancelable(false)

        binding.noButton.setOnClickListener { onCloseClicked(it) }
        binding.yesButton.setOnClickListener { onRedeemClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onRedeemClicked(view: View) {
        dismiss()
        onRedeem.invoke()
    }
}
