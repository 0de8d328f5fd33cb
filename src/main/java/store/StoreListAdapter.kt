package store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.show
import app.binding.LocationItemBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Store

/** Stores that accept a card or e-voucher (cached Store rows), one row_item_store each. */
class StoreListAdapter(
    private val storeClick: (Store) -> Unit,
) : ListAdapter<Store, StoreListAdapter.StoreViewHolder>(Diff) {

    private object Diff : DiffUtil.ItemCallback<Store>() {
        override fun areItemsTheSame(oldItem: Store, newItem: Store) = oldItem.id == newItem.id && oldItem.sId == newItem.sId
        override fun areContentsTheSame(oldItem: Store, newItem: Store) =
            oldItem.location == newItem.location && oldItem.address == newItem.address && oldItem.distance == newItem.distance
    }

    inner class StoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_store, parent, false)
    ) {
        private val binding = LocationItemBinding.bind(itemView)

        fun bind(store: Store) = with(binding) {
            root.setOnClickListener { storeClick(store) }
            locationText.text = store.location
            addressText.text = store.address ?: itemView.context.getString(R.string.no_address_available)
            distanceText.hide()
            locationIcon.hide()
            val distanceKm = (store.distance ?: 0.0) / 1000.0
            if (distanceKm > 0) {
                locationIcon.show()
                distanceText.show()
                distanceText.text = String.format("%.1f km", distanceKm)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoreViewHolder(parent)

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) = holder.bind(getItem(position))
}
