/*
 * Base holder for WalletItem rows that plugs into the RecyclerView selection library.
 * createItemInfo reports the adapter position and the last bound item as the selection key, and
 * bindItem stores the item before subclasses fill their views.
 */
package app.wallet.cardlist2

import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.attachment.WalletItem

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    enum class ClickAction {
        OPEN,
        SHOW_OPTION,
    }

    var item: WalletItem? = null
        private set
    /**
     * Position and item are read when the details are queried, so they reflect the latest bind.
     */
    fun createItemInfo(): ItemDetailsLookup.ItemDetails<WalletItem> =
        object : ItemDetailsLookup.ItemDetails<WalletItem>() {
            override fun getPosition(): Int = adapterPosition

            override fun getSelectionKey(): WalletItem? = item
        }

    abstract fun getItemView(): View?

    abstract fun clearImage()

    open fun bindItem(
        item: WalletItem?,
        isSelected: Boolean,
    ) {
        this.item = item
        // A null item clears the image and returns before the indicator update, so the indicator
        // keeps its previous visibility.
        if (item == null) {
            clearImage()
            return
        }

        getItemView()?.visibility =
            if (isSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }
}
