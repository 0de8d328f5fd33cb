package qo

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import android.widget.TextView

/**
 * One showcase bubble, shown as a dialog with the title, description and counter, a close button
 * (closeAction) and an optional skip button (skipAction). Closing by button, back or background
 * touch calls onClose; a background touch first calls onBackgroundDimClick, a tap on the text
 * onBubbleClick.
 */
class BubbleShowCase internal constructor(private val builder: BubbleShowCaseBuilder) {
    private var dialog: AlertDialog? = null
    private var shown = false
    private var skipped = false

    /** True once the bubble has been put on screen (it stays true after it closes). */
    fun isShown(): Boolean = shown

    /** True while the bubble is on screen. */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }

    internal fun show(): Boolean {
        val activity = builder.activity
        if (activity.isFinishing || isShowing()) return false
        val message = listOfNotNull(builder.description?.text, builder.counter?.text)
            .joinToString("\n\n")
        val dialogBuilder = AlertDialog.Builder(activity)
            .setTitle(builder.title?.text)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(builder.closeAction?.text ?: activity.getString(android.R.string.ok)) { d, _ -> d.dismiss() }
        builder.skipAction?.let { skip ->
            dialogBuilder.setNegativeButton(skip.text) { d, _ ->
                skipped = true
                d.dismiss()
            }
        }
        val created = dialogBuilder.create()
        created.setCanceledOnTouchOutside(builder.enableTouch != null)
        created.setOnCancelListener { builder.listener?.onBackgroundDimClick(this) }
        created.setOnDismissListener {
            builder.listener?.onClose(this)
            builder.onFinished?.invoke(skipped)
        }
        created.setOnShowListener {
            styleButton(created.getButton(AlertDialog.BUTTON_POSITIVE), builder.closeAction)
            styleButton(created.getButton(AlertDialog.BUTTON_NEGATIVE), builder.skipAction)
            builder.title?.textColor?.let { color ->
                created.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.setTextColor(color)
            }
            created.findViewById<TextView>(android.R.id.message)?.let { text ->
                builder.description?.textColor?.let { text.setTextColor(it) }
                text.setOnClickListener { builder.listener?.onBubbleClick(this) }
            }
        }
        dialog = created
        created.show()
        shown = true
        return true
    }

    private fun styleButton(button: Button?, action: ShowcaseButton?) {
        if (button == null || action == null) return
        button.setTextColor(action.textColor)
        action.backgroundColor?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
        button.visibility = View.VISIBLE
    }
}
