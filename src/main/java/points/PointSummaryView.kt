/*
 * Stacks two PointRow children, received above used. setReceived and setUsed prefix the value with
 * + or - and pick a green or an error colour. PointRow.bind then shows the row only when that
 * value is non-null, and hides the description line when it is blank. Calling a setter again with
 * a null value hides its row again.
 */
package points

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R

/**
 * The points of a transaction: what the member received and what was used, each a titled line
 * with a description under it and the signed value with its unit on the right.
 */
class PointSummaryView(context: Context) : LinearLayout(context) {

    private val receivedRow = PointRow(context)
    private val usedRow = PointRow(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * resources.displayMetrics.density).toInt()
        // Vertical padding is half the side padding: at density 2.0 that is 32 px left and right
        // and 16 px top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2)
        addView(receivedRow)
        addView(usedRow)
        // Both rows start hidden, so a row whose setter is never called takes no space.
        receivedRow.visibility = GONE
        usedRow.visibility = GONE
    }

    fun setReceived(title: String?, description: String?, unit: String?, value: String?) {
        // A null value stays null rather than becoming "+null", which hides the row; "10" becomes
        // "+10".
        receivedRow.bind(title, description, value?.let { "+$it" }, unit, R.color.text_color_green)
    }

    fun setUsed(description: String?, title: String?, unit: String?, value: String?) {
        usedRow.bind(title, description, value?.let { "-$it" }, unit, R.color.text_error)
    }

    /**
     * One line of the summary: a column of title and description on the left, the value on the
     * right.
     */
    private class PointRow(context: Context) : LinearLayout(context) {
        private val title = TextView(context)
        private val description = TextView(context)
        private val value = TextView(context)

        init {
            orientation = HORIZONTAL
            val texts = LinearLayout(context).apply {
                orientation = VERTICAL
                addView(title)
                addView(description)
            }
            // Zero width with weight 1 gives the text column whatever space the value leaves.
            addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(value, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            title.setTypeface(title.typeface, Typeface.BOLD)
            title.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            description.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            value.gravity = Gravity.END
            value.setTypeface(value.typeface, Typeface.BOLD)
        }

        fun bind(titleText: String?, descriptionText: String?, valueText: String?, unit: String?, colorRes: Int) {
            // Only a null value hides the row; a null title or description still leaves it shown.
            visibility = if (valueText == null) GONE else VISIBLE
            title.text = titleText
            description.text = descriptionText
            // A blank description is removed from the layout, so the title alone fills the column.
            description.visibility = if (descriptionText.isNullOrBlank()) GONE else VISIBLE
            // Null parts are dropped before joining: value "+10" with unit "pts" gives "+10 pts",
            // and with no unit just "+10".
            value.text = listOfNotNull(valueText, unit).joinToString(" ")
            value.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
