/*
 * Asks for an email address in a dialog that cannot be cancelled, and reports the result to an
 * optional Listener. On continue it trims the input and shows a "required" or "invalid" error on
 * the input layout. Only a valid address dismisses the dialog and goes to onSubmit, while cancel
 * dismisses it and calls onCancel.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.binding.DialogEditEmailBinding
import com.eldarel.tsumoro.R
import app.format.EmailValidator

class EmailDialog(context: Context, private val listener: Listener?) : Dialog(context) {

    interface Listener {

        fun onSubmit(email: String)

        fun onCancel()
    }

    private val binding by lazy { DialogEditEmailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside touches cannot close the dialog, so the user leaves it through
        // one of the two buttons.
        setCancelable(false)

        binding.continueButton.setOnClickListener {
            val email = binding.emailLayout.editText?.text.toString().trim()
            // Blankness is checked first, so an empty field gets the "required" message and never
            // reaches EmailValidator.
            if (email.isBlank()) {
                binding.emailLayout.error = context.resources.getString(R.string.message_email_required)
            } else if (!EmailValidator.isValid(email)) {
                binding.emailLayout.error = context.resources.getString(R.string.message_email_invalid)
            } else {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss()
                listener?.onSubmit(email)
            }
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

}
