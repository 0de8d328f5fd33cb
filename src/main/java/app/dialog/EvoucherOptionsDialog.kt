/*
 * Shows a full-width menu of actions for one e-voucher that cannot be cancelled. It displays the
 * reference code and reports each choice to the Listener, then dismisses. The hide option appears
 * only when evoucherId is non-null. Its label and callback follow isHidden, so a hidden voucher
 * offers unhide and a visible one offers hide.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.analytics.hide
import app.binding.DialogEVoucherOptionBinding
import com.eldarel.tsumoro.R

class EvoucherOptionsDialog(
    context: Context,
    val isHidden: Boolean,
    val evoucherId: Long?,
    private val code: String,
    val listener: Listener,
) : Dialog(context) {

    interface Listener {

        fun onHide()

        fun onUnhide()

        fun onDetails()

        fun onCancel()
    }

    private val binding by lazy { DialogEVoucherOptionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCancelable(false)

        binding.tvReferenceCode.text = code
        // With a null id, both the hide button and its separator are removed, which leaves only
        // the details and cancel actions.
        if (evoucherId == null) {
            binding.bHide.hide()
            binding.separator.hide()
        } else {
            binding.bHide.setText(
                if (isHidden) {
                    R.string.action_unhide_evoucher
                } else {
                    R.string.action_hide_evoucher
                }
            )
            binding.bHide.setOnClickListener {
                // isHidden is fixed at construction, so the choice between unhide and hide is made
                // from the state passed in when the dialog was created.
                if (isHidden) {
                    listener.onUnhide()
                } else {
                    listener.onHide()
                }
                dismiss()
            }
        }
        // Despite its id, this button calls onDetails.
        binding.bRemove.setOnClickListener {
            listener.onDetails()
            dismiss()
        }
        binding.bCancel.setOnClickListener {
            // Here the listener is called before dismiss, which is the opposite order from
            // EmailDialog and TwoButtonDialog.
            listener.onCancel()
            dismiss()
        }
    }
}
