/*
 * Shows the confirmation layout in a plain Dialog that cannot be cancelled. It is set up from
 * constructor values rather than fragment arguments, and two buttons report to a Listener. Unlike
 * ConfirmationDialog, the content is set as plain text with no HTML conversion, and each button
 * dismisses the dialog before calling its listener method.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.analytics.hide
import app.analytics.show
import binding.DialogConfirmationBinding

class TwoButtonDialog(
    context: Context,
    private val iconRes: Int?,
    private val title: String?,
    private val content: String?,
    private val positiveText: String?,
    private val negativeText: String?,
    private val listener: Listener,
) : Dialog(context) {

    interface Listener {

        fun onPositive()

        fun onNegative()
    }

    /**
     * The binding is inflated on first access, which happens in onCreate through setContentView.
     */
    val binding by lazy { DialogConfirmationBinding.inflate(layoutInflater, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        setCancelable(false)

        // Any non-null iconRes is applied, including 0; only null hides the icon.
        if (iconRes != null) {
            binding.iconDialog.show()
            binding.iconDialog.setImageResource(iconRes)
        } else {
            binding.iconDialog.hide()
        }
        // A blank title or content leaves the layout's existing text in place.
        if (!title.isNullOrBlank()) {
            binding.titleText.text = title
        }
        if (!content.isNullOrBlank()) {
            binding.contentText.text = content
        }
        // A blank text hides its button, while the click listener below is still attached to it.
        if (positiveText.isNullOrBlank()) {
            binding.bPositive.hide()
        } else {
            binding.bPositive.text = positiveText
        }
        if (negativeText.isNullOrBlank()) {
            binding.bNegative.hide()
        } else {
            binding.bNegative.text = negativeText
        }

        binding.bPositive.setOnClickListener {
            dismiss()
            listener.onPositive()
        }
        binding.bNegative.setOnClickListener {
            dismiss()
            listener.onNegative()
        }
    }


}
