/*
 * Binds a list of stamp balances to StampsBalanceView rows, each created in code with full width,
 * wrapped height and a 4 dp top margin. Every row receives the listener passed to the constructor
 * and the adapter's current redeemable flag, so that listener decides what the row's actions do.
 */
package app.balance

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPxInt
import app.widget.StampsBalanceView
import com.eldarel.wallet.datasource.model.BalanceModel

class StampBalanceAdapter(val onAction: StampsBalanceView.OnActionListener) :
    RecyclerView.Adapter<StampBalanceAdapter.BalanceViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var items = emptyList<BalanceModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Has no setter hook, so a change reaches only rows bound after it.
     */
    var redeemable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        val context = parent.context
        val view = StampsBalanceView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 4.dpToPxInt
            }
        }
        return BalanceViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) =
        holder.bind(items[position])

    inner class BalanceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(it: BalanceModel) {
            view.run {
                // The cast holds because onCreateViewHolder creates only StampsBalanceView rows.
                this as StampsBalanceView
                setStamps(it.realValue)
                this.setExpiry(it)
                setTextName(it.balanceType)
                setOnAction(onAction)
                setRedeemAble(redeemable)
            }
        }

    }

}
