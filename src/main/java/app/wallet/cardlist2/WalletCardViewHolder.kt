/*
 * Binds one wallet entry to a card row: title, brand, image, a balance line and a status label.
 * Rows are recycled, so every bind sets each view state both ways, visible or hidden, grey or
 * normal. It also reattaches the click listeners so they carry the current item. Taps are reported
 * through the onClick lambda as OPEN for the row or SHOW_OPTION for the option button.
 */
package app.wallet.cardlist2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import app.binding.CardItemBinding
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.PlainNumberFormatter
import app.wallet.cardlist2.WalletViewHolder.ClickAction

@SuppressLint("RestrictedApi")
class WalletCardViewHolder(parent: ViewGroup,
                           val selectable:Boolean,
                           val onClick: (View, Wallet, ClickAction) -> Unit
) : WalletViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_card, parent, false)){
    private val binding = CardItemBinding.bind(itemView)

    override fun bind(item: Wallet, isSelected: Boolean) {
        with(binding) {
            super.bind(item, isSelected)
            val context = this.root.context
            titleText.text = item.programName

            val money = PlainNumberFormatter.format(item.balance2.value)
            // The balance line is dropped only when the balance is both hidden and not positive; a
            // hidden balance of 50 or a shown balance of 0 still appears.
            if (item.isBalanceHide && item.balance2.value <= 0) {
                descriptionText.hide()
            } else {
                descriptionText.show()
                val userLabel = SpannableStringBuilder()

                // Only the amount is bold, the suffix is appended without style
                val start1 = userLabel.length
                userLabel.append(money)
                val end1 = userLabel.length
                // SPAN_INCLUSIVE_EXCLUSIVE makes the span end exclusive, so the text appended
                // after end1 does not take the bold style.
                userLabel.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                descriptionText.text = userLabel.append(" " + item.balanceName.orEmpty())
            }

            // Falls back to the card icon when the item has no image.
            cardImage.loadImage(item.image ?: item.cardIcon, false, R.drawable.no_image_card)
            merchantText.text = item.brand

            // An entry that is usable and not expired gets an invisible status label, which still
            // keeps its layout space, and normal colours; any other entry is greyed out and
            // labelled.
            if (item.isUsable() && !item.isExpired()) {
                statusText.invisible()
                applyTextColors(false)
            } else {
                statusText.show()
                applyTextColors(true)
                // When more than one applies, suspension wins over expiry, and expiry wins over
                // the generic inactive label.
                when {
                    item.getIsSuspended() -> {
                        statusText.setText(R.string.label_balance_suspended)
                        statusText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.label_status_purple_end))
                    }
                    item.isExpired() -> {
                        statusText.setText(R.string.label_balance_expired)
                        statusText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.label_status_red_end))
                    }
                    else -> {
                        statusText.setText(R.string.label_balance_inactive)
                        statusText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.label_status_black_end))
                    }
                }
            }

            // Listeners are reset on every bind so a recycled row reports its current item, not
            // the one it showed before.
            root.setOnClickListener { onOpenClick(item, it) }

            optionButton.setOnClickListener { onShowOptionClick(item, it) }
            // The option button is hidden for selected rows and whenever the holder is not
            // selectable.
            optionButton.visibility = if (isSelected || !selectable || isSelected) View.INVISIBLE else View.VISIBLE
        }
    }
    /**
     * Sets the grey and the normal states explicitly, so a recycled row drops the previous item's
     * colours and grayscale.
     */
    private fun applyTextColors(isGrey:Boolean){
        with(binding) {
            val context = this.root.context
            if (isGrey) {
                val color = ContextCompat.getColor(context, R.color.text_secondary)
                cardImage.setGrayscale(true)
                descriptionText.setTextColor(color)
                titleText.setTextColor(color)
                merchantText.setTextColor(color)
            } else {
                val color = ContextCompat.getColor(context, R.color.text_primary)
                cardImage.setGrayscale(false)
                descriptionText.setTextColor(color)
                titleText.setTextColor(color)
                merchantText.setTextColor(color)
            }
        }
    }

    private fun onOpenClick(item: Wallet, view: View){
        onClick(view, item, ClickAction.OPEN)
    }

    private fun onShowOptionClick(item: Wallet, view: View){
        onClick(view, item, ClickAction.SHOW_OPTION)
    }

    /**
     * Overrides the base holder's view hook with the root of the selected-icon binding.
     */
    override fun getItemView(): View {
        return binding.selectedIconBinding.root
    }
}
