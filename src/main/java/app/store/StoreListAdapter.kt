/*
 * Shows stores as RecyclerView rows with location, address and an optional distance, and passes
 * the tapped store to storeClick. Each holder reads from the adapter's stores list when it binds.
 */
package app.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.show
import app.binding.LocationItemBinding
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.tsumoro.R

class StoreListAdapter(
    val storeClick: (StoreDetailResponse) -> Unit
) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {

    var stores: List<StoreDetailResponse> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, even when the new list equals the old one.
            notifyDataSetChanged()
        }

    inner class StoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_store, parent, false)
    ) {
        private val binding = LocationItemBinding.bind(itemView)
        fun bind(position: Int) = with(binding) {
            // The click listener captures the store that is bound now, not whatever later sits at
            // this position.
            val store = stores[position]
            root.setOnClickListener { storeClick(store) }
            locationText.text = store.location
            addressText.text = store.address ?: itemView.context.getString(
                R.string.no_address_available
            )
            // Holders are reused, so hiding the views first stops a store without a distance from
            // showing the previous row's value.
            distanceText.hide()
            locationIcon.hide()
            store.distance?.let {
                // The raw distance is divided by 1000; e.g. 1250 gives 1.25, shown as "1.3 km"
                // with half-up rounding. Under some default locales the decimal separator is a
                // comma.
                val distanceKm = it / 1000.0
                // A zero or negative distance leaves the icon and text hidden.
                if (distanceKm > 0) {
                    locationIcon.show()
                    distanceText.show()
                    distanceText.text = String.format("%.1f km", distanceKm)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(parent)

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = stores.size
}
