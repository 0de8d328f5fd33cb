/*
 * Maps a touch point to the child view under it. When that view belongs to a PaymentViewHolder, it
 * returns that holder's item details; any other touch yields null.
 */
package payment

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.datasource.model.BalanceModel

/** Finds the payment row under a touch, for the selection tracker. */
class PaymentItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<BalanceModel>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<BalanceModel>? {
        // A touch on empty space between or below rows ends here with null.
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        return (recyclerView.getChildViewHolder(view) as? PaymentAdapter.PaymentViewHolder)?.itemDetails()
    }
}
