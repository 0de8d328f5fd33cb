/*
 * Maps a touch position to selection details for the RecyclerView selection library. It finds the
 * child view under the event and, when that view's holder is an ItemViewHolder, returns the
 * holder's createItemInfo.
 */
package app.wallet.cardlist2

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.attachment.WalletItem

class WalletTouchListener(
    private val recyclerView: RecyclerView,
) : ItemDetailsLookup<WalletItem>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<WalletItem>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            if (viewHolder is ItemViewHolder) {
                return viewHolder.createItemInfo()
            }
        }

        // Touches over empty space or over other holder types return null, so the selection
        // library ignores them.
        return null
    }
}
