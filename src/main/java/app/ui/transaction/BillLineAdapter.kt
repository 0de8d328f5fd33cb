/*
 * Renders each JSON bill line as a horizontal row built in code, with no layout file. The name
 * takes the free width and the price sits bold and right-aligned. Two extension helpers probe keys
 * in a fixed order, and the first usable value wins.
 */
package app.ui.transaction

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import com.eldarel.tsumoro.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/**
 * The lines of a point-of-sale bill, as the POS sent them (raw JSON objects): each line shows
 * "quantity x name" and its price; the keys a POS uses for them vary, so the usual ones are tried.
 */
class BillLineAdapter(
    private val context: Context,
    private val items: List<JsonObject>
) : RecyclerView.Adapter<BillLineAdapter.LineHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineHolder(LinearLayout(context))

    override fun onBindViewHolder(holder: LineHolder, position: Int) = holder.bind(items[position])

    /**
     * Takes the first key whose value is a JSON primitive with non-blank content other than the
     * text "null". A JSON null and missing keys are skipped, and so are objects and arrays.
     */
    private fun JsonObject.text(vararg keys: String): String? =
        keys.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.content?.takeIf { v -> v.isNotBlank() && v != "null" } }

    /**
     * doubleOrNull parses the primitive's content, so both 2 and "2" give 2.0; a value that does
     * not parse falls through to the next key.
     */
    private fun JsonObject.number(vararg keys: String): Double? =
        keys.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.doubleOrNull }

    inner class LineHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val name = TextView(context)
        private val price = TextView(context)

        init {
            val pad = (8 * context.resources.displayMetrics.density).toInt()
            row.orientation = LinearLayout.HORIZONTAL
            row.setPadding(0, pad, 0, pad)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Zero width with weight 1 lets the name fill what the price leaves, so long names
            // wrap instead of pushing the price off the row.
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(price, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            name.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            price.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            price.setTypeface(price.typeface, Typeface.BOLD)
            price.gravity = Gravity.END
        }

        fun bind(line: JsonObject) {
            val qty = line.number("quantity", "qty")
            val label = line.text("name", "itemName", "productName", "description") ?: "-"
            // Quantity 2 and name "Tea" give "2 x Tea", with the quantity formatted by
            // PriceFormatter; a line with no name shows "-".
            name.text = if (qty != null) "${PriceFormatter.formatQuantity(qty)} x $label" else label
            // A stated line total wins; otherwise the unit price is multiplied by the quantity,
            // with a missing quantity counted as 1. For example, price 5000 and qty 3 with no
            // total give 15000.
            val amount = line.number("total", "subtotal", "amount") ?: line.number("price")?.let { it * (qty ?: 1.0) }
            // Left empty when the line has neither a total nor a price.
            price.text = amount?.let { PriceFormatter.format(it) } ?: ""
        }
    }
}
