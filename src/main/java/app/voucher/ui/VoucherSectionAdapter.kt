package app.voucher.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import voucher.VoucherItem

/**
 * The e-voucher sections of a card, one row per section (an e-voucher product and its items). The
 * screen gives the holder: [createHolder] runs on the parent the row goes in.
 */
class VoucherSectionAdapter(
    private val createHolder: ViewGroup.(parent: ViewGroup) -> Holder
) : RecyclerView.Adapter<VoucherSectionAdapter.Holder>() {

    /** A row showing one section; it reports the section's items when tapped. */
    abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(items: List<VoucherItem>)
    }

    private var sections: List<Pair<String, List<VoucherItem>>> = emptyList()

    fun setVouchers(list: List<Pair<String, List<VoucherItem>>>) {
        sections = list.filter { it.second.isNotEmpty() }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = parent.createHolder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(sections[position].second)
}
