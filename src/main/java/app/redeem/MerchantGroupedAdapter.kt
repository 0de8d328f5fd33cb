/*
 * Extends ItemAdapter to show items grouped by merchant brand, each group led by a title row.
 * submitItems flattens the groups into one mixed list of group keys and Items, which the
 * view-type, create and bind methods then read by position.
 */
package app.redeem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftItemBinding
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

class MerchantGroupedAdapter(
    listener: (ItemAdapter.ItemClick) -> Unit,
    isBuy: Boolean,
    isUnavailable: Boolean,
    merchantName: String?,
    merchantLimit: Int?,
    storeId: String?,
) : ItemAdapter(listener, isBuy, isUnavailable, merchantName, merchantLimit, storeId) {

    companion object {
        private const val VIEW_TYPE_GROUP = 1
    }

    private var items: List<Any> = emptyList() // String for group title, Item for regular item

    override fun getItemCount() = items.size

    /**
     * Titles return 1, which ItemListFragment's span lookup widens to both columns; items return
     * 2, the only other type onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is String -> VIEW_TYPE_GROUP
            is Item -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ItemAdapter.ItemViewHolder, position: Int) {
        val item = items[position]
        when {
            // A title must land in a TitleViewHolder; any other pairing throws.
            item is String && holder is TitleViewHolder -> {
                holder.setTitle(item)
            }
            item is Item -> {
                holder.bind(item)
            }
            else -> error("undefined")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapter.ItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP -> TitleViewHolder(parent)
            2 -> super.onCreateViewHolder(parent, viewType)
            else -> error("undefined")
        }
    }

    override fun submitItems(items: List<Item>, condition: CardDetail.Condition?) {
        // groupBy keeps brands in first-seen order, and items with no merchant or brand share the
        // "Other" group. Example: brands A, B, A and none give A, item1, item3, B, item2, Other,
        // item4.
        val groupedItems = items.groupBy { item ->
            val merchant = item.merchant
            val brand = merchant?.brand
            brand ?: "Other"
        }

        applyCondition(condition)

        this.items = groupedItems.flatMap {
            listOf(it.key) + it.value
        }

        // The whole list is redrawn because group titles shift every position.
        notifyDataSetChanged()
    }

    class TitleViewHolder(parent: ViewGroup) : ItemAdapter.ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_e_gift_title, parent, false)
    ) {
        private val binding = GiftItemBinding.bind(itemView)

        fun setTitle(title: String) {
            binding.giftTextTitle.text = title
        }
    }
}
