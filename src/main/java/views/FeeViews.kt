package views

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import rows.createLabelValueRow

/** The label/value rows of the checkout's fee breakdown (CheckoutItemFragment). */
object FeeViews {

    /** A total row (a fee name summed over the items, shipping, discount) in the sheet's footer. */
    fun createTotalFeeView(parent: ViewGroup, label: String, value: String): View =
        createLabelValueRow(parent, label, value)

    /** A fee row under one item of the list, indented and in the secondary text size. */
    fun createItemFeeView(parent: ViewGroup, label: String, value: String): View =
        createLabelValueRow(parent, label, value).also { row ->
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, row.paddingTop, row.paddingRight, row.paddingBottom)
            (row as? LinearLayout)?.let { for (i in 0 until it.childCount) (it.getChildAt(i) as? TextView)?.textSize = 12f }
        }
}
