/*
 * Binds reward history entries to RecyclerView rows, one row per
 * LeadGenerationsHistoryResponse.Data item. setItems swaps the whole list and redraws everything.
 * Each row shows an image, the capitalised date, the item name, one inflated sub-view per reward
 * and an optional username line. The adapter-wide status string picks the icon and text colour for
 * every reward sub-view, so one adapter instance shows entries of a single status.
 */
package app.selderex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.ui.binding2.RewardHistoryItemBinding
import app.ui.binding2.RewardItemBinding
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.tsumoro.mgl.R
import com.eldarel.tsumoro.R as AppR

/**
 * status must be approved, rejected or pending, because any other value throws as soon as a row
 * with at least one reward is bound.
 */
class RewardHistoryAdapter(val status: String) : RecyclerView.Adapter<RewardHistoryAdapter.HistoryViewHolder>() {
    private var items = emptyList<LeadGenerationsHistoryResponse.Data>()

    fun setItems(value: List<LeadGenerationsHistoryResponse.Data>) {
        items = value
        // This is a full refresh with no diffing, so every visible row is rebound even when only
        // one entry changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(parent)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size


    /**
     * The view holder is an inner class so that bind can read the adapter's status.
     */
    inner class HistoryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mgl_row_history, parent, false)) {
        private val binding: RewardItemBinding = RewardItemBinding.bind(itemView)

        fun bind(model: LeadGenerationsHistoryResponse.Data) {
            val context = binding.root.context
            binding.itemImage.loadImage(model.image)

            val date = model.date?.let { StringUtils.capitalize(it) }
            binding.date.text = date
            binding.itemName.text = model.itemName
            // Rows are recycled, so reward views left from the previous entry are cleared before
            // the new ones are added.
            binding.rewardLayout.removeAllViews()
            val rewards = model.rewards
            if (rewards.isNullOrEmpty()) {
                binding.rewardLayout.hide()
            } else {
                binding.rewardLayout.show()
                val infLayout: LayoutInflater = LayoutInflater.from(binding.root.getContext())
                rewards.forEach { reward ->
                    val rewardBinding = RewardHistoryItemBinding.inflate(infLayout)
                    // Each branch sets the icon and returns the colour used for both texts; only
                    // pending tints its icon with the tertiary text colour.
                    val color = when (status) {
                        "approved" -> {
                            rewardBinding.historyIcon.setImageResource(AppR.drawable.ic_16_check_green_circle)
                            rewardBinding.historyIcon.colorFilter = null
                            ContextCompat.getColor(context, AppR.color.text_color_green)
                        }
                        "rejected" -> {
                            rewardBinding.historyIcon.setImageResource(AppR.drawable.ic_cancel_circle_light_grey)
                            rewardBinding.historyIcon.colorFilter = null
                            ContextCompat.getColor(context, AppR.color.text_tertiary)
                        }
                        "pending" -> {
                            rewardBinding.historyIcon.setImageResource(AppR.drawable.ic_16_history_black)
                            val color1 = ContextCompat.getColor(context, AppR.color.text_tertiary)
                            rewardBinding.historyIcon.setColorFilter(color1)
                            color1
                        }
                        else -> throw IllegalStateException("undefined")
                    }
                    rewardBinding.labelReward.setTextColor(color)
                    rewardBinding.yourReward.setTextColor(color)

                    // Numeric values are formatted, for example "1500" goes through
                    // PlainNumberFormatter as 1500.0; non-numeric text is shown as received, and a null
                    // reward shows "null".
                    val value = reward?.value?.toDoubleOrNull()?.let { PlainNumberFormatter.format(it) } ?: reward?.value
                    // The name is appended after a space only when it is present: value 1500 with
                    // name points gives the formatted number followed by " points", and a blank
                    // name leaves just the value.
                    val unit = if (reward?.name.isNullOrBlank()) "" else " " + reward?.name
                    rewardBinding.yourReward.text = "$value$unit"
                    binding.rewardLayout.addView(rewardBinding.root)
                }
            }

            // A null or blank username hides both the top image and the label; otherwise
            // label_by_params is filled in with the username.
            if (model.username.isNullOrBlank()) {
                binding.topImage.hide()
                binding.username.hide()
            } else {
                binding.topImage.show()
                binding.username.show()
                binding.username.text = String.format(context.getString(AppR.string.label_by_params), model.username)
            }
        }
    }
}
