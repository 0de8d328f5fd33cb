package app.redeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.catalog.catalogPrice
import app.analytics.loadImage
import app.binding2.ProductCardBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

/**
 * The grid of a catalog category (ItemListFragment): one product card per item with its image,
 * name and lowest price, and a buy/redeem button. A tap on the card asks for the item's detail, a
 * tap on the button for a quick buy; nothing is reported while the store is unavailable.
 * MerchantGroupedAdapter extends it with brand title rows.
 */
open class ItemAdapter(
    private val listener: (ItemClick) -> Unit,
    private val isBuy: Boolean,
    private val isUnavailable: Boolean,
    private val merchantName: String?,
    private val merchantLimit: Int?,
    private val storeId: String?,
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /** What a tap on an item asks for. */
    sealed class ItemClick(val item: Item) {
        class Detail(item: Item) : ItemClick(item)
        class QuickBuy(item: Item) : ItemClick(item)
    }

    private var items: List<Item> = emptyList()

    /** The card's conditions the items were submitted with (point program, shop allowed ...). */
    protected var condition: CardDetail.Condition? = null
        private set

    protected fun applyCondition(condition: CardDetail.Condition?) {
        this.condition = condition
    }

    open fun submitItems(items: List<Item>, condition: CardDetail.Condition?) {
        applyCondition(condition)
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_card, parent, false)
        return ItemViewHolder(view).also { holder ->
            holder.onClick = { click -> if (!isUnavailable) listener(click) }
            holder.isBuy = isBuy
            holder.isUnavailable = isUnavailable
            holder.merchantName = merchantName
        }
    }

    /** A product card row; subclasses (title rows) reuse it as their base and never bind an item. */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var onClick: ((ItemClick) -> Unit)? = null
        internal var isBuy: Boolean = false
        internal var isUnavailable: Boolean = false
        internal var merchantName: String? = null

        open fun bind(item: Item) {
            val binding = ProductCardBinding.bind(itemView)
            binding.titleText.text = item.name
            binding.image.loadImage(item.imageUrl)
            // The lowest variant price; items whose member types the amount show no price.
            val price = item.variants.filter { !it.isUnpriced }.minOfOrNull { it.catalogPrice() }
            val priceText = price?.let { PriceFormatter.format(it) }
            binding.descriptionText.text = listOfNotNull(merchantName, priceText).joinToString("\n")
            val soldOut = item.isSoldOut
            binding.buyButton.setText(
                when {
                    soldOut -> R.string.label_out_of_stock
                    isBuy -> R.string.button_buy
                    else -> R.string.button_redeem
                }
            )
            binding.buyButton.isEnabled = !soldOut && !isUnavailable
            itemView.alpha = if (isUnavailable) 0.5f else 1f
            binding.root.setOnClickListener { onClick?.invoke(ItemClick.Detail(item)) }
            binding.buyButton.setOnClickListener { onClick?.invoke(ItemClick.QuickBuy(item)) }
        }
    }
}
