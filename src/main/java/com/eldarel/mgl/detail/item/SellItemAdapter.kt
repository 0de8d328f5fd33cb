/*
 * Shows a paged list of lead-generation items as rows with a photo, a name, a reward summary and
 * two share buttons. The adapter creates one holder per row and binds each position's item into
 * it. Row taps, share taps and WhatsApp taps all go to the single `itemClick` callback, with an
 * `ItemClickAction` saying which one was tapped. DiffUtil treats two items as the same row when
 * their ids match, and rebinds a row only when `==` reports different contents.
 */
package com.eldarel.mgl.detail.item

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import androidx.paging.PagedListAdapter
import app.ui.binding2.MglRowItemBinding
import app.share2.ItemMgl as LeadGenerationItem
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage as loadImageUrl
import app.analytics.show

class SellItemAdapter(
    currency: String,
    val itemClick: (LeadGenerationItem, ItemClickAction) -> Unit
) : PagedListAdapter<LeadGenerationItem, SellItemAdapter.ItemViewHolder>(SellItemAdapter.DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LeadGenerationItem>() {
            override fun areItemsTheSame(
                oldItem: LeadGenerationItem,
                newItem: LeadGenerationItem
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: LeadGenerationItem,
                newItem: LeadGenerationItem
            ): Boolean =
                oldItem == newItem
        }

    }

    enum class ItemClickAction {
        SHARE,
        SHARE_WHATSAPP,
        ITEM
    }


    /**
     * The row binding is inflated in the constructor call only to supply `itemView`. It is then
     * bound again here so the holder can keep typed references to the row's views.
     */
    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        MglRowItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        private val binding = MglRowItemBinding.bind(itemView)

        /**
         * When `item` is null, nothing is changed. The row then keeps whatever views and click
         * listeners a previous bind left on it.
         */
        fun bind(item: LeadGenerationItem?) {
            if (item != null) {
                binding.photo.loadImageUrl(item.imageUrl, false)
                binding.itemName.text = item.name

                val rewards = item.rewards

                // A null or empty reward list hides the label and the reward text. The top image
                // uses `invisible()` rather than `hide()`.
                if (rewards.isNullOrEmpty()) {
                    binding.youGetLabel.hide()
                    binding.yourReward.hide()
                    binding.topImage.invisible()
                } else {
                    binding.youGetLabel.show()
                    binding.yourReward.show()
                    binding.topImage.show()

                    // Only the first reward's amount and name are written out, and a missing
                    // amount is formatted as 0.0. Any further rewards are summarised as a count.
                    // For example, three rewards give "<amount> <name> +2 <text_other>".
                    val reward = rewards.firstOrNull()
                    binding.yourReward.text = SpannedString(SpannableStringBuilder().append("${PlainNumberFormatter.format(reward?.amount ?: 0.0)} ${reward?.name}").apply {
                        if (rewards.size > 1) {
                            append(" +${rewards.size -1} ${binding.root.context.getString(R.string.text_other)}")
                        }
                    })
                }

                // Listeners are set again on every bind, so a recycled holder calls back with the
                // item it currently shows rather than an earlier one.
                itemView.setOnClickListener {
                    itemClick(item, ItemClickAction.ITEM)
                }

                binding.shareImage.setOnClickListener {
                    itemClick(item, ItemClickAction.SHARE)
                }
                binding.shareWhatsappButton.setOnClickListener {
                    itemClick(item, ItemClickAction.SHARE_WHATSAPP)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
