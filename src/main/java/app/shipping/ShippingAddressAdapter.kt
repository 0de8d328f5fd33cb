/*
 * Shows saved shipping addresses in a RecyclerView and forwards each row's taps to an
 * AddressListener. Assigning addresses replaces the whole list and rebinds every visible row. Each
 * holder inflates the row layout once, and bind then fills the texts and click handlers for the
 * address at its position. The primary button is offered only for addresses that are not already
 * the default.
 */
package app.shipping

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TextFormatter
import app.analytics.hide
import app.analytics.show
import app.binding.AddressItemBinding2
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import java.util.Locale

class ShippingAddressAdapter(val listener: AddressListener) :
    RecyclerView.Adapter<ShippingAddressAdapter.AddressViewHolder>() {

    var addresses: List<ShippingAddress> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // No diff is computed, so any assignment, even of an equal list, rebinds all visible
            // rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(parent)

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    inner class AddressViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_shipping_address, parent, false)
    ) {

        private val binding = AddressItemBinding2.bind(itemView)

        fun bind(model: ShippingAddress) {
            val ctx = binding.root.context

            // A defaultAddress of true appends the primary label in parentheses after the type;
            // false or null appends nothing.
            binding.addressTypeText.text = with(model) {
                "$addressType${if (defaultAddress == true) " (${ctx.getString(R.string.label_primary)})" else ""}"
            }

            // A null address is passed to splitAddress as empty. The first part of the returned
            // pair goes above the city and zip line, and the second part goes below it.
            val pair = TextFormatter.splitAddress(model.address.orEmpty())
            binding.shippingAddressText.text =
                "${pair.first} \n${model.city?.uppercase(Locale.getDefault())}, ${model.zipcode}\n${pair.second}"

            // The phone is added in parentheses only when it is non-null and not blank; otherwise
            // the line shows just the recipient name.
            binding.recipientText.text =
                "${model.recipientName}${model.phone?.takeIf(String::isNotBlank)?.let { " ($it)" }.orEmpty()}"

            // Listeners are set again on every bind because holders are recycled, so each click
            // reports the address that is currently bound.
            binding.deleteButton.setOnClickListener { listener.onDelete(model) }
            binding.editButton.setOnClickListener { listener.onEdit(model) }
            binding.root.setOnClickListener { listener.onSelect(model) }

            // The default row hides the button instead of clearing its listener, so a listener
            // left from an earlier bind cannot be tapped.
            if (model.defaultAddress != true) {
                binding.primaryButton.show()
                binding.primaryButton.setOnClickListener { listener.onSetPrimary(model) }
            } else {
                binding.primaryButton.hide()
            }
        }
    }

    interface AddressListener {
        fun onSetPrimary(address: ShippingAddress)
        fun onSelect(address: ShippingAddress)
        fun onEdit(address: ShippingAddress)
        fun onDelete(address: ShippingAddress)
    }
}
