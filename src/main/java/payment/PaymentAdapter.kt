/*
 * Shows each BalanceModel as a row built in code: a radio mark that only reflects state, the
 * balance type filling the middle, and the bold value on the right. The tracker assigned from
 * outside owns the selection. Binding asks it whether a row's model is selected, and itemDetails
 * gives PaymentItemDetailsLookup the position and key under a touch. setItems swaps the list and
 * redraws every row, and PaymentKeyProvider reads the same items to map keys to positions and
 * back.
 */
package payment

import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.BalanceModel

/**
 * The balances and wallets a member can pay a cashier with; one is picked through the selection
 * [tracker] (a radio mark shows it), keyed by the BalanceModel itself.
 */
class PaymentAdapter : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {

    /**
     * Only setItems replaces the list, so every change comes with a full redraw. The key provider
     * and item details index into this same list.
     */
    var items: List<BalanceModel> = emptyList()
        private set

    /**
     * Stays null until the screen attaches a tracker; until then no row is shown as selected.
     */
    var tracker: SelectionTracker<BalanceModel>? = null

    fun setItems(list: List<BalanceModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The row starts as a bare LinearLayout; its children, padding and layout params are set in
     * the holder's init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = items[position]
        // Comparing with true turns a missing tracker, and so a null result, into false.
        holder.bind(item, tracker?.isSelected(item) == true)
    }

    inner class PaymentViewHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * The mark only shows state: it takes no clicks or focus, so it does not consume taps
         * meant for the row.
         */
        private val mark = RadioButton(row.context).apply { isClickable = false; isFocusable = false }
        private val name = TextView(row.context)
        private val value = TextView(row.context)

        init {
            // 12 dp converted to pixels; at density 2.0 this is 24 px on each side.
            val pad = (12 * row.resources.displayMetrics.density).toInt()
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(pad, pad, pad, pad)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(mark)
            // Zero width with weight 1 lets the name take all the space left between the mark and
            // the value.
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(value)
            name.setTextColor(ContextCompat.getColor(row.context, R.color.text_primary))
            value.setTextColor(ContextCompat.getColor(row.context, R.color.text_primary))
            value.setTypeface(value.typeface, Typeface.BOLD)
        }

        fun bind(item: BalanceModel, selected: Boolean) {
            name.text = item.balanceType
            value.text = item.balanceValue
            mark.isChecked = selected
            // Sets the activated state as well, for any drawable on the row that reacts to it.
            row.isActivated = selected
        }

        /** What the selection library needs to know of the row under a touch. */
        fun itemDetails(): ItemDetailsLookup.ItemDetails<BalanceModel> = object : ItemDetailsLookup.ItemDetails<BalanceModel>() {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound or its item
            // is gone, and getOrNull below then gives a null key.
            override fun getPosition(): Int = bindingAdapterPosition
            override fun getSelectionKey(): BalanceModel? = items.getOrNull(bindingAdapterPosition)
            // a tap on a row selects it at once (single choice, no long press needed)
            override fun inSelectionHotspot(e: MotionEvent): Boolean = true
        }
    }
}
