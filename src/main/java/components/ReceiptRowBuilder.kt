package components

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.loadImage

/**
 * Builds the rows of a receipt screen (a vertical list of label/value rows, item rows with an icon,
 * a date header, notices and spacers) for the fragment implementing it.
 */
interface ReceiptRowBuilder {

    /** The activity hosting the fragment; null once detached. */
    val Fragment.hostActivity: FragmentActivity? get() = activity

    /** An item row: the payment's icon, the item name and its description under it. */
    fun createPaymentItemView(fragment: Fragment, name: String, iconRes: Int, description: String?): View =
        itemRow(fragment.requireContext(), name, description) { it.setImageResource(iconRes) }

    /** An item row: the balance's image (loaded from its address), the item name and its description. */
    fun createImageItemView(fragment: Fragment, name: String, image: String?, description: String?): View =
        itemRow(fragment.requireContext(), name, description) { it.loadImage(image) }

    /** Empty space of [heightDp] dp. */
    fun createSpacerView(context: Context, heightDp: Int): View = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, heightDp))
    }

    /** A bold header line (e.g. the order date). */
    fun createHeaderView(context: Context, text: String?): View = TextView(context).apply {
        this.text = text.orEmpty()
        setTypeface(typeface, Typeface.BOLD)
    }

    /** A notice line shown apart from the rows. */
    fun createNoticeView(context: Context, themed: Context, text: String): View = TextView(themed).apply {
        this.text = text
        setTypeface(typeface, Typeface.ITALIC)
        val pad = dp(context, 8)
        setPadding(pad, pad, pad, pad)
    }

    /** A label/value row; the activity is only the host the row is shown in. */
    fun createLabelValueRowFromText(context: Context, activity: Activity, label: String, value: String?): View =
        generateTextRow(context, label, value)

    /** A section row: the label in bold with its value beside it. */
    fun createRowView(fragment: Fragment, label: String, value: String?): View =
        generateTextRow(fragment.requireContext(), label, value).also {
            val labelView = (it as LinearLayout).getChildAt(0) as TextView
            labelView.setTypeface(labelView.typeface, Typeface.BOLD)
        }

    /** A row with [label] at the start and [value] (or "-") at the end. */
    fun generateTextRow(context: Context, label: String, value: String?): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(TextView(context).apply { text = label }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply { text = value ?: "-"; gravity = Gravity.END },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun itemRow(context: Context, name: String, description: String?, icon: (ImageView) -> Unit): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val size = dp(context, 40)
            addView(ImageView(context).also(icon), LinearLayout.LayoutParams(size, size))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = name })
                if (!description.isNullOrBlank()) addView(TextView(context).apply { text = description })
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }

    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
