/*
 * Shows the checkout cart as a list of rows, each with the item's image, category, variant, a
 * quantity and weight line, a total price and optional notes. The list and the display options are
 * set from outside through setItems and updateOptions, and each call redraws every row. While
 * binding, each row reads the shared options to choose which per-unit value to use and how
 * PriceFormatter formats the total.
 */
package app.checkout

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.binding2.ShopCartItemBinding
import app.miles.CartItem
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R as AppR

class CheckoutCartAdapter : RecyclerView.Adapter<CheckoutCartAdapter.CartItemViewHolder>() {

    /**
     * These options apply to every row alike and are read again on each bind, so they only take
     * effect through updateOptions.
     */
    private var taxIncluded : Boolean = false
    private var showPrices : Boolean = false
    private var showDiscount : Boolean = false
    private var notes : String? = null
    private var maxQuantity : Int? = null
    /**
     * Replaced as a whole by setItems and indexed directly by adapter position.
     */
    private var items: List<CartItem> = emptyList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CartItemViewHolder {
        return CartItemViewHolder(viewGroup)
    }

    override fun onBindViewHolder(viewHolder: CartItemViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateOptions(isTaxIncluded: Boolean, isShowPrices: Boolean, isShowDiscount: Boolean, rate: Double, notes: String?, maxQuantity: Int?) {
        this.taxIncluded = isTaxIncluded
        this.showPrices = isShowPrices
        this.showDiscount = isShowDiscount
        this.notes = notes
        this.maxQuantity = maxQuantity
        // The options change every row's price text, so all rows are redrawn rather than single
        // positions.
        notifyDataSetChanged()
    }

    fun setItems(data: List<CartItem>) {
        items = data
        notifyDataSetChanged()
    }

    inner class CartItemViewHolder(
            parent: ViewGroup
    ):RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_checkout, parent, false)) {
        /**
         * Binds to the row inflated in the constructor, so each holder keeps one binding for its
         * whole life.
         */
        private val binding: ShopCartItemBinding = ShopCartItemBinding.bind(itemView)

        fun bind(item: CartItem) = with(binding) {
            val context = root.context

            iconShopCartItem.loadImage(item.itemIcon, placeholder = AppR.drawable.no_image_item)

            type.text = item.categoryName
            description.text = item.variantName

            //Price

            val qty = item.quantity.toDouble()
            // A missing weight counts as zero, so the weight part of the info line is left out.
            val itemWeight = item.weight ?: 0.0
            val totalWeight = itemWeight * qty

            val priceInfo = SpannableStringBuilder()
            priceInfo.append(item.quantity.toString() + " " + context.getString(AppR.string.label_items))
            // Digital items never show weight; for example, quantity 3 at weight 0.5 gives 1.5,
            // appended after the item count.
            if (totalWeight>0 && item.isDigital.not()) priceInfo.append("    •  " + PlainNumberFormatter.format(context, totalWeight))
            itemInfo.text = SpannedString(priceInfo)

            // With showPrices on, the per-unit value comes from pointProgram, otherwise from
            // price.amount; a null value of either becomes 0.0.
            val price = (if (showPrices) item.pointProgram else item.price.amount) ?: 0.0

            // The total is unit value times quantity, for example 2 × 12.5 = 25.0. The discount
            // flag passed on is true only when discounts are shown and tax is not included.
            this.price.text = PriceFormatter.formatPrice(
                    showPrices,
                    showDiscount && taxIncluded.not(),
                    price * qty,
                    notes,
                    maxQuantity)

            val itemNotes = item.notes
            tvNotes.run {
                // Rows are recycled, so both branches must set visibility; otherwise a row without
                // notes could keep an earlier row's text.
                if (itemNotes.isNullOrBlank()) hide()
                else {
                    show()
                    text = "${context.getString(AppR.string.hint_notes)}: $itemNotes"
                }
            }

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setRecyclerView(recyclerView)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {

    }


}
