/*
 * Shows one list with two row kinds: numbers used before (Recent) and the item's packages
 * (Package). Each tap goes to the ClickListener. DiffUtil matches Recent rows by phone and Package
 * rows by variant id, so a new list updates only the changed rows.
 * PhoneDataPackageViewModel.adapterModel submits either all Recent rows, all Package rows, or
 * nothing.
 */
package app.redeem2

import app.catalog.catalogPrice
import com.eldarel.wallet.model.TadaCurrency
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.binding2.PhonePackageVariantItemBinding
import app.binding2.RecentNumbersItemBinding
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory

/** The rows of the data-package screen: numbers used before, or the packages of the item. */
class DataPackageAdapter(private val listener: ClickListener) :
    ListAdapter<DataPackageAdapter.Model, RecyclerView.ViewHolder>(ModelDiff) {

    interface ClickListener {
        fun onPhoneNumberClick(recent: PhoneInputHistory)
        fun onVariantClick(variant: Item.Variant)
    }

    sealed class Model {
        data class Recent(val history: PhoneInputHistory) : Model()
        data class Package(val variant: Item.Variant) : Model()
    }

    /**
     * Rows of different kinds never match, so switching from recent numbers to packages animates
     * as removals and inserts.
     */
    private object ModelDiff : DiffUtil.ItemCallback<Model>() {
        override fun areItemsTheSame(oldItem: Model, newItem: Model) = when {
            oldItem is Model.Recent && newItem is Model.Recent -> oldItem.history.phone == newItem.history.phone
            oldItem is Model.Package && newItem is Model.Package -> oldItem.variant.id == newItem.variant.id
            else -> false
        }
        /**
         * Relies on data class equality of the wrapped history or variant.
         */
        override fun areContentsTheSame(oldItem: Model, newItem: Model) = oldItem == newItem
    }

    /**
     * The view type follows the model class, so the holder built for it always matches the casts
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is Model.Recent) RECENT else PACKAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == RECENT) RecentHolder(RecentNumbersItemBinding.inflate(inflater, parent, false))
        else PackageHolder(PhonePackageVariantItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val model = getItem(position)) {
            is Model.Recent -> (holder as RecentHolder).bind(model.history)
            is Model.Package -> (holder as PackageHolder).bind(model.variant)
        }
    }

    inner class RecentHolder(private val binding: RecentNumbersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(history: PhoneInputHistory) {
            // A leading 0 is put before the national number, for example 812345678 becomes
            // "0812345678".
            binding.label.text = "0${history.phone.nationalNumber}"
            binding.root.setOnClickListener { listener.onPhoneNumberClick(history) }
        }
    }

    inner class PackageHolder(private val binding: PhonePackageVariantItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(variant: Item.Variant) {
            binding.nameText.text = variant.name
            binding.descriptionText.text = variant.description.orEmpty()
            // Point-priced variants are formatted as points; the second flag is always passed as
            // false.
            binding.priceText.text = PriceFormatter.formatPrice(variant.primaryCurrency is TadaCurrency.Point, false, variant.catalogPrice())
            // Hidden on every bind, so a recycled row never shows an old stripped price.
            binding.strippedPriceText.visibility = android.view.View.GONE
            binding.root.setOnClickListener { listener.onVariantClick(variant) }
        }
    }

    private companion object {
        const val RECENT = 1
        const val PACKAGE = 2
    }
}
