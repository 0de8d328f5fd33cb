/*
 * Base holder for rows bound from the cached Wallet entity. Subclasses supply the selection
 * indicator and call bind first, so the indicator is visible only on selected rows.
 */
package app.wallet.cardlist2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.datasource.db.cache.entity.Wallet

abstract class WalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    enum class ClickAction {
        OPEN,
        SHOW_OPTION,
    }

    /**
     * May return null, in which case bind skips the indicator update.
     */
    abstract fun getItemView(): View?

    open fun bind(
        item: Wallet,
        isSelected: Boolean,
    ) {
        getItemView()?.visibility =
            if (isSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }
}
