/*
 * Shows a paged list of notifications in two card layouts, picking each row's layout from the
 * item's id and reporting taps through itemClick with a ClickAction. getItemViewType maps id "-1"
 * to view type -1, and onCreateViewHolder turns that into a promotion card. Every other row gets
 * the regular card, including null placeholders that have not loaded yet. Both holders share a
 * base bind that makes the whole row forward its click to the card's button. The regular card
 * replaces that bind: it fills the content for loaded items, or shows a shimmer when the item is
 * null.
 */
package com.eldarel.wallet.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import app.binding.CtaCardBinding
import app.binding.ShimmerCardBinding
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import androidx.paging.PagedListAdapter
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show

/**
 * itemClick gets null as the notification whenever the action is TO_OPEN_MEMBERSHIP, and gets the
 * item itself for SEE_DETAIL.
 */
class NotificationAdapter(
    val itemClick: (notification: Notification?, action: ClickAction) -> Unit
) : PagedListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(diffCallback) {

    // Items with id "-1" are shown with the promotion layout
    override fun getItemViewType(position: Int): Int {
        // A null placeholder has an empty id, so it falls to the default view type and not -1.
        return if (getItem(position)?.id.orEmpty() == "-1") -1 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        if (viewType == -1) {
            PromotionViewHolder(parent)
        } else {
            NotificationItemViewHolder(parent)
        }

    /**
     * Subclasses supply the button; a tap on the row performs a click on it, so a single listener
     * decides the action.
     */
    abstract inner class NotificationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        abstract val button: Button
        /**
         * PromotionViewHolder uses this bind as is, so a promotion card always sends
         * TO_OPEN_MEMBERSHIP with a null notification.
         */
        open fun bind(notification: Notification?) {
            button.setOnClickListener {
                itemClick(null, ClickAction.TO_OPEN_MEMBERSHIP)
            }
            itemView.setOnClickListener {
                button.performClick()
            }
        }
    }

    open inner class NotificationItemViewHolder(parent: ViewGroup) : NotificationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.shimmer_card, parent, false)
    ) {

        private val binding: ShimmerCardBinding = ShimmerCardBinding.bind(itemView)

        override val button: Button
            get() = binding.btCta

        /**
         * This does not call the base bind; it sets its own listeners, and only for loaded items.
         */
        override fun bind(notification: Notification?) {
            // Null means the paged list has not loaded this position yet, so the shimmer stands in
            // for the content.
            if (notification == null) {
                binding.lytShimmer.show()
                binding.lytContent.hide()
            } else {
                binding.lytShimmer.hide()
                binding.lytContent.show()
                // The logo is set first, so a missing or blank iconUrl still shows an icon, and a
                // recycled view drops its previous image.
                binding.ivIcon.setImageResource(R.drawable.ic_logo_tada_wallet_outline)
                notification.iconUrl?.takeIf { it.isNotBlank() }?.let {
                    binding.ivIcon.loadImage(it)
                }
                binding.tvDatetime.text =
                    notification.createdAt?.let { StringUtils.formatDate(it) }.orEmpty()
                binding.tvTitle.text = notification.title.orEmpty()
                binding.tvDescription.text = notification.body.orEmpty()
                binding.ivReadDot.apply {
                    visibility = if (notification.isRead) View.GONE else View.VISIBLE
                }
                binding.root.setOnClickListener { binding.btCta.performClick() }
                // An id of "-2" keeps the regular layout but acts like the promotion card when
                // tapped.
                binding.btCta.setOnClickListener {
                    // Items with id "-1" or "-2" lead to the membership screen instead of a detail
                    if (notification.id == "-1" || notification.id == "-2") {
                        itemClick(null, ClickAction.TO_OPEN_MEMBERSHIP)
                    } else {
                        itemClick(notification, ClickAction.SEE_DETAIL)
                    }
                }
            }
        }
    }

    inner class PromotionViewHolder(parent: ViewGroup) : NotificationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cta_card, parent, false)
    ) {

        /**
         * Only the button is bound; the card's other views keep what the layout defines.
         */
        private val binding: CtaCardBinding = CtaCardBinding.bind(itemView)

        override val button: Button
            get() = binding.ctaButton
    }

    enum class ClickAction {
        SEE_DETAIL,
        TO_OPEN_MEMBERSHIP
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
