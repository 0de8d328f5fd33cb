/*
 * Shows distributors as rows that display each distributor's name. Each row hands its distributor
 * to the click callback given to the constructor. The list is replaced as a whole through the
 * `distributors` property, which also redraws the rows.
 */
package distribution.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.RowItemDistributorBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class DistributorAdapter(private val onClick: (CardDetail.Program.Distributor) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var distributors: List<CardDetail.Program.Distributor> = listOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, with no diffing, so the caller can swap in a
            // sublist or a new list directly.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = distributors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            R.layout.row_item_distributor,
            parent,
            false
        )
    ) {
        private val binding = RowItemDistributorBinding.bind(itemView)

        val nameView = binding.rowItemDistributorName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the inner `ViewHolder` is ever created, so this check always passes for holders
        // made by this adapter.
        if (holder is ViewHolder) {
            val distributor = distributors[position]
            holder.nameView.text = distributor.name
            // The listener is set again on each bind, so a recycled row reports the distributor at
            // its new position.
            holder.itemView.setOnClickListener {
                onClick.invoke(distributor)
            }
        }
    }
}
