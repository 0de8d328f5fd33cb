package app.qris

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.PriceFormatter
import app.analytics.copyToClipboard
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R

/**
 * Builds the rows of a receipt-like screen (transaction detail, payment success) in code: text
 * views, label/value rows, dividers and spacers. Screens implement it to get the builders.
 */
interface RowBuilder {

    private fun Context.px(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun createTextView(
        context: Context,
        text: String?,
        textSizeSp: Float,
        style: Int = Typeface.NORMAL,
        @ColorRes colorRes: Int = R.color.text_primary,
        gravity: Int = Gravity.START
    ): TextView = TextView(context).apply {
        this.text = text
        textSize = textSizeSp
        setTypeface(typeface, style)
        setTextColor(ContextCompat.getColor(context, colorRes))
        this.gravity = gravity
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** A horizontal row: the label takes the free width on the left, the value sits on the right. */
    fun createLabelValueRow(context: Context, label: TextView, value: TextView, margin: Rect? = null): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { margin?.let { setMargins(it.left, it.top, it.right, it.bottom) } }
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(value, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

    /** A label (secondary color) and its value (primary color, bold) on one line. */
    fun generateTextRow(context: Context, label: String?, value: String?, margin: Rect? = null): View =
        createLabelValueRow(
            context,
            createTextView(context, label, 14f, Typeface.NORMAL, R.color.text_secondary, Gravity.START),
            createTextView(context, value, 14f, Typeface.BOLD, R.color.text_primary, Gravity.END),
            margin ?: Rect(0, context.px(4), 0, context.px(4))
        )

    fun Context.generateTextRow(label: String?, value: String?): View = generateTextRow(this, label, value, null)

    /** A 1dp line across the parent, inset by [marginDp] on both sides. */
    fun createDivider(context: Context, marginDp: Int): View = View(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.text_secondary))
        alpha = 0.2f
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.px(1)).apply {
            setMargins(context.px(marginDp), 0, context.px(marginDp), 0)
        }
    }

    /** A divider with [marginDp] of space above and below it: it separates two blocks of rows. */
    fun createSpacer(context: Context, marginDp: Int): View = createDivider(context, 0).apply {
        (layoutParams as LinearLayout.LayoutParams).setMargins(0, context.px(marginDp), 0, context.px(marginDp))
    }

    fun createTimestampRow(context: Context, time: String?): View =
        createTextView(context, time, 12f, Typeface.NORMAL, R.color.text_secondary, Gravity.CENTER)

    fun createNoteView(fragment: Fragment, note: String): View =
        createTextView(fragment.requireContext(), note, 12f, Typeface.ITALIC, R.color.text_secondary, Gravity.START)

    fun createAmountRow(context: Context, amount: String): View =
        createTextView(context, amount, 24f, Typeface.BOLD, R.color.text_primary, Gravity.CENTER)

    /**
     * A header row "label  value"; when [copyable], tapping it copies the value (an order or a
     * reference number).
     */
    fun Context.createHeader(activity: Activity, label: String, value: String?, copyable: Boolean = true): View =
        generateTextRow(this, label, value, null).apply {
            if (copyable && !value.isNullOrBlank()) setOnClickListener { value.copyToClipboard(activity) }
        }

    /** One bought item: its name, a subtitle, the formatted price and the vendor reference if any. */
    fun createItemRow(
        fragment: Fragment,
        name: String?,
        subtitle: String?,
        price: Double?,
        isPoint: Boolean,
        isStamps: Boolean,
        transactionId: String?
    ): View {
        val context = fragment.requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(createLabelValueRow(
                context,
                createTextView(context, name, 16f, Typeface.BOLD),
                createTextView(context, PriceFormatter.formatAmount(isPoint, isStamps, price ?: 0.0), 16f, Typeface.BOLD, R.color.text_primary, Gravity.END)
            ))
            if (!subtitle.isNullOrBlank()) addView(createTextView(context, subtitle, 14f, Typeface.NORMAL, R.color.text_secondary))
            if (!transactionId.isNullOrBlank()) addView(createTextView(context, transactionId, 12f, Typeface.NORMAL, R.color.text_secondary))
        }
    }

    fun createSubscriptionRow(fragment: Fragment, item: CreateOrderResponse.OrderItem): View {
        val context = fragment.requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(createTextView(context, item.name ?: item.itemName, 16f, Typeface.BOLD))
            val period = item.variantName ?: item.description
            if (!period.isNullOrBlank()) addView(createTextView(context, period, 14f, Typeface.NORMAL, R.color.text_secondary))
        }
    }

    /** Several items: the first two names, then "label  count" (e.g. "Multiple items  5 items"). */
    fun Fragment.createLabelView(first: String?, second: String?, label: String, count: String): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOfNotNull(first, second).forEach { addView(createTextView(context, it, 14f)) }
            addView(generateTextRow(context, label, count, null))
        }
    }
}
