/*
 * Binds a WalletItem.CardItem into a wallet card row. It calls the base bindItem first so the
 * selection state is applied before the card's own fields. Any other item type gets only the base
 * binding. Taps go to handler tagged OPEN or SHOW_OPTION, with the tapped view, so one callback
 * serves both actions.
 */
package app.wallet.cardlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.show
import app.attachment.WalletItem
import app.binding.CardItemBinding
import app.wallet.cardlist2.ItemViewHolder
import com.eldarel.tsumoro.R

/**
 * Row of a membership card in the wallet lists (SelectableAdapter): program name, brand, balance
 * with its name (unless the program hides it), card art, and a status label when the card is not
 * usable (suspended, expired or inactive). A tap opens the card, the option button its menu.
 */
class CardViewHolder(
    parent: ViewGroup,
    private val handler: (View, WalletItem.CardItem, ItemViewHolder.ClickAction) -> Unit,
) : ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_card, parent, false)) {

    private val binding = CardItemBinding.bind(itemView)

    /**
     * Gives ItemViewHolder the selected-icon view rather than the whole row.
     */
    override fun getItemView(): View = binding.selectedIconBinding.root

    override fun clearImage() {
        // Puts back the placeholder, the same drawable loadImage falls back to.
        binding.cardImage.setImageResource(R.drawable.no_image_card)
    }

    override fun bindItem(item: WalletItem?, isSelected: Boolean) {
        super.bindItem(item, isSelected)
        // For other item types the card fields keep whatever a previous bind left.
        if (item !is WalletItem.CardItem) return
        val card = item.card
        val context = binding.root.context

        binding.titleText.text = card.programName.orEmpty()
        binding.merchantText.text = card.brand.orEmpty()
        if (card.isBalanceHide) {
            binding.descriptionText.hide()
        } else {
            binding.descriptionText.show()
            // The formatted balance and the balance name are joined with a space; a null name
            // leaves only the number.
            binding.descriptionText.text = listOfNotNull(PlainNumberFormatter.format(card.balance.value), card.balanceName).joinToString(" ")
        }
        // Uses the card image, else the card icon, else the placeholder drawable.
        binding.cardImage.loadImage(card.image ?: card.cardIcon, false, R.drawable.no_image_card)

        if (card.isActive()) {
            // Invisible rather than hidden, so active and inactive rows keep the same layout.
            binding.statusText.invisible()
        } else {
            binding.statusText.show()
            // Suspended outranks expired; any other non-active card is labeled inactive.
            val (label, background) = when {
                card.isSuspended() -> R.string.label_balance_suspended to R.drawable.label_status_purple_end
                card.isExpired() -> R.string.label_balance_expired to R.drawable.label_status_red_end
                else -> R.string.label_balance_inactive to R.drawable.label_status_black_end
            }
            binding.statusText.setText(label)
            binding.statusText.background = ContextCompat.getDrawable(context, background)
        }

        binding.root.setOnClickListener { handler(it, item, ClickAction.OPEN) }
        binding.optionButton.setOnClickListener { handler(it, item, ClickAction.SHOW_OPTION) }
        // While the row is selected the option button is invisible but keeps its space.
        binding.optionButton.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
    }
}
