package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.SimpleBalance

/** The card's balances that can pay in the catalog, one row each: icon, name and amount. */
class BalanceAdapter : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    private var items: List<SimpleBalance> = emptyList()

    /** Replaces the rows; the caller notifies the change. */
    fun setItems(items: List<SimpleBalance>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder =
        BalanceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_balance, parent, false))

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        val balance = items[position]
        holder.icon.loadImage(balance.iconUrl)
        holder.name.text = balance.name
        holder.amount.text = balance.formatted
    }

    class BalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivBalanceIcon)
        val name: TextView = view.findViewById(R.id.tvBalanceName)
        val amount: TextView = view.findViewById(R.id.tvBalanceAmount)
    }
}
