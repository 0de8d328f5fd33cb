/*
 * Shows SalesHistory records in a RecyclerView, one inflated row per record. setItems swaps the
 * whole list and redraws every row; onCreateViewHolder inflates a row, and onBindViewHolder hands
 * the record at that position to the holder, which fills the text, image and reward views. A row's
 * colors and icon depend on whether the record's status contains the word completed.
 */
package cyridex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.vf.R
import com.eldarel.wallet.datasource.db.cache.entity.SalesHistory
import app.ui.binding.QtyRowBinding
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.analytics.capitalizeWords as toTitleCase

class SalesHistoryAdapter :
    RecyclerView.Adapter<SalesHistoryAdapter.SalesHistoryViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<SalesHistory> = listOf()

    inner class SalesHistoryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_item_sales_history,
                parent,
                false
            )
        ) {
        private val binding = QtyRowBinding.bind(itemView)

        fun bind(model: SalesHistory) = with(binding) {
            val context = binding.root.context
            val quantity = model.quantity ?: 0
            // A missing quantity counts as 0 and a missing status as not completed; the match is
            // case-sensitive and finds completed anywhere in the string.
            val completed = model.status?.contains("completed") ?: false

            // The quantity group appears only for more than one unit: quantity 3 with price 2.5
            // shows "3 x" followed by the formatted 2.5, while 0 or 1 hides the group.
            if (quantity > 1) {
                quantityGroup.show()
                qtyText.text = String.format(
                    context.getString(com.eldarel.tsumoro.R.string.qty_item),
                    quantity.toString()
                )
                qtyPriceText.text = "$quantity x ${PlainNumberFormatter.format(model.price ?: 0.0)}"
            } else quantityGroup.hide()
            itemImage.loadImage(model.image)
            dateText.text = model.date?.toTitleCase()
            ambassadorPriceText.text = PlainNumberFormatter.format(model.amount ?: 0.0)
            itemNameText.text = model.name

            val reward = model.ambassador_reward
            // A blank or missing reward hides all three reward views; because rows are reused,
            // each branch sets visibility explicitly.
            if (reward.isNullOrBlank()) {
                historyImage.hide()
                yourRewardText.hide()
                rewardLabelText.hide()
            } else {
                historyImage.show()
                yourRewardText.show()
                rewardLabelText.show()
                yourRewardText.text = if (quantity > 1)
                    "$quantity x ${reward}" else reward
            }

            // Green for completed, tertiary text color otherwise; the same choice picks the icon
            // and its tint below.
            val textColor = ContextCompat.getColor(
                context,
                if (completed) com.eldarel.tsumoro.R.color.green_order_dark
                else com.eldarel.tsumoro.R.color.text_tertiary
            )

            rewardLabelText.setTextColor(textColor)
            yourRewardText.setTextColor(textColor)

            historyImage.setImageResource(
                if (completed) com.eldarel.tsumoro.R.drawable.ic_check_circle_24dp
                else com.eldarel.tsumoro.R.drawable.ic_16_history_black
            )

            historyImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (!completed) com.eldarel.tsumoro.R.color.text_tertiary
                    else com.eldarel.tsumoro.R.color.green_order_dark
                ),
                android.graphics.PorterDuff.Mode.SRC_IN
            )

            usernameText.text = String.format(
                context.getString(com.eldarel.tsumoro.R.string.label_by_params),
                model.customer_name
            )
        }
    }

    override fun onBindViewHolder(holder: SalesHistoryViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SalesHistoryViewHolder(parent)

    /**
     * Stores the given list reference and redraws every row through notifyDataSetChanged.
     */
    fun setItems(value: List<SalesHistory>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

}
