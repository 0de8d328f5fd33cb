/*
 * Renders ambassador items as rows with photo, name, prices, reward and benefit texts and stock
 * state. Taps are reported through itemClick together with a ClickAction. The ListAdapter compares
 * submitted lists with DIFF_CALLBACK, which matches rows by id and redraws a row only when the
 * item differs. Each ItemViewHolder inflates its own row, and bind sets every view from the item,
 * showing or hiding view groups depending on whether each value is present.
 */
package com.eldarel.franchisee.detail.item

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import app.ui.binding.FranchiseeRowBinding
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show

/**
 * currency is put in front of every formatted price, followed by a space. itemClick receives the
 * bound item and the control that was tapped.
 */
class FranchiseeItemAdapter(val currency: String,
                            val itemClick: (ItemAmbassador, ClickAction) -> Unit)
    : ListAdapter<ItemAmbassador, FranchiseeItemAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Tells the itemClick callback which control in the row was tapped: the share icon, the
     * WhatsApp button or the row itself.
     */
    enum class ClickAction {
        SHARE, SHARE_WHATSAPP, ITEM
    }

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        FranchiseeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root) {
        /**
         * Binds to the root view already inflated for the superclass, so binding and itemView
         * refer to the same layout instance.
         */
        private val binding = FranchiseeRowBinding.bind(itemView)

        /**
         * A null item leaves the row's views as they were and attaches no click listeners.
         */
        fun bind(item: ItemAmbassador?) {
            if (item != null) {
                binding.photoImage.loadImage(item.imageUrls.firstOrNull())
                binding.itemNameText.text = item.name

                // Only a positive original price is shown; a null, zero or negative price hides
                // the view. A price of 150000 with currency "IDR" shows "IDR " followed by
                // PriceFormatter's text for 150000, struck through.
                item.originalPrice?.takeIf { price -> price > 0 }?.let { price ->
                    binding.originalPriceText.show()
                    binding.originalPriceText.text = "$currency ${PriceFormatter.format(price)}"
                    // OR keeps the flags already on the paint and adds strike-through.
                    binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
                } ?: binding.originalPriceText.hide()

                // Follows the same positive-only rule as the original price, but without
                // strike-through.
                item.salePrice?.takeIf { price -> price > 0 }?.let { price ->
                    binding.salePriceText.show()
                    binding.salePriceText.text = "$currency ${PriceFormatter.format(price)}"
                } ?: binding.salePriceText.hide()

                // Display ambassador reward.
                item.ambassadorReward.takeIf { value -> !value.isNullOrBlank() }?.let { value ->
                    binding.youGetImage.show()
                    binding.youGetLabel.show()
                    binding.rewardText.show()
                    binding.imageView4.show()
                    binding.rewardText.text = value
                } ?: run {
                    binding.youGetImage.hide()
                    binding.youGetLabel.hide()
                    binding.rewardText.hide()
                    // imageView4 becomes invisible rather than gone, so it keeps its space in the
                    // layout while the other reward views collapse.
                    binding.imageView4.invisible()
                }

                // Display customer benefit.
                item.customerBenefit.takeIf { value -> !value.isNullOrBlank() }?.let { value ->
                    binding.imageView12.show()
                    binding.friendGetText.show()
                    binding.friendRewardText.show()
                    binding.imageView5.show()
                    binding.friendRewardText.text = value
                } ?: run {
                    binding.imageView12.hide()
                    binding.friendGetText.hide()
                    binding.friendRewardText.hide()
                    // imageView5 is made invisible, not gone, so it keeps its layout space while
                    // the benefit views collapse.
                    binding.imageView5.invisible()
                }

                // Check item stock.
                val stock = item.stock
                // An item that is not on stock gets a grayscale photo, and its in-stock group is
                // swapped for the out-of-stock button. The two visibilities are always opposite.
                binding.photoImage.setGrayscale(!item.isOnStock)
                binding.onStockGroup.visibility = if (item.isOnStock) View.VISIBLE else View.GONE
                binding.outOfStockButton.visibility = if (item.isOnStock) View.GONE else View.VISIBLE

                // All branches fill the same label_item_stock format string: Unavailable with 0,
                // Limited with the formatted quantity, OutOfStock with label_unlimited. Any other
                // stock state leaves the text unchanged.
                when (stock)  {
                    ItemAmbassador.ItemStock.Unavailable -> {
                        binding.stockText.text = String.format(
                            binding.root.context.getString(R.string.label_item_stock), 0)
                    }
                    is ItemAmbassador.ItemStock.Limited -> {
                        binding.stockText.text = String.format(
                            binding.root.context.getString(R.string.label_item_stock),
                            PlainNumberFormatter.format(stock.quantity))
                    }
                    ItemAmbassador.ItemStock.OutOfStock -> {
                        // Unlimited stock.
                        binding.stockText.text = String.format(
                            binding.root.context.getString(R.string.label_item_stock),
                            binding.root.context.getString(R.string.label_unlimited))
                    }
                    else -> { }
                }

                // The listeners are set again on each bind so that they capture this item and not
                // one from an earlier use of the recycled holder.
                itemView.setOnClickListener { itemClick(item, ClickAction.ITEM) }
                binding.shareImage.setOnClickListener { itemClick(item, ClickAction.SHARE) }
                binding.shareWhatsappButton.setOnClickListener { itemClick(item, ClickAction.SHARE_WHATSAPP) }
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemAmbassador>() {
            override fun areItemsTheSame(oldItem: ItemAmbassador, newItem: ItemAmbassador) =
                oldItem.id == newItem.id

            // Uses ItemAmbassador's equals, so any difference it detects causes the row to be
            // rebound.
            override fun areContentsTheSame(oldItem: ItemAmbassador, newItem: ItemAmbassador) =
                oldItem == newItem
        }
    }
}
