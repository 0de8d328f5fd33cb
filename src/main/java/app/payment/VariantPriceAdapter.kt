/*
 * Lists an item's variants and their formatted prices in a RecyclerView and supports selecting at
 * most one of them by tapping. updateData supplies both the variant list and the card condition,
 * and rows are drawn only once both are set. The selection tracker is built lazily from the
 * RecyclerView captured in onAttachedToRecyclerView, so it must not be read before the adapter is
 * attached. Each variant id serves as the stable item id, the selection key and the key returned
 * by the key provider. A tap's ACTION_UP goes through VariantDetailsLookup to the row's
 * ItemDetails and then on to the tracker.
 */
package app.payment

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.binding2.DescriptionRowBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

class VariantPriceAdapter(
    val selectable: Boolean = false,
    val currencyCode: String? = null,
    val maxQuantity: Int? = null
) : RecyclerView.Adapter<VariantPriceAdapter.EWalletViewHolder>() {

    /**
     * Null until updateData runs, and rows skip drawing while it is null.
     */
    private var condition: CardDetail.Condition? = null
    /**
     * Null until updateData runs, and the adapter reports zero rows while it is null.
     */
    private var variants: List<Item.Variant>? = null
    /**
     * Set in onAttachedToRecyclerView, and read when the lazy tracker is first built.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Accessing this before attachment throws, because the lateinit recyclerView is still unset.
     */
    val selectionTracker by lazy {
        SelectionTracker.Builder(
            "gopaySelection",
            recyclerView,
            object: ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_CACHED) {
                // A position outside the list maps to key -1.
                override fun getKey(position: Int): Long {
                    return variants?.getOrNull(position)?.id?.toLong() ?: -1L
                }

                override fun getPosition(key: Long): Int {
                    // indexOfFirst already returns -1 for an unknown key, and a missing list also
                    // gives -1.
                    return when(val idx = variants?.indexOfFirst { it.id.toLong() == key }) {
                        null -> -1
                        else -> idx
                    }
                }
            },
            VariantDetailsLookup(recyclerView),
            StorageStrategy.createLongStorage()
        )
            .withSelectionPredicate(object: SelectionTracker.SelectionPredicate<Long>() {

                // Every position-based change is refused, so only the key-based checks below
                // decide the selection.
                override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                    return false
                }

                // keys can be selected but never deselected
                override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean {
                    return if (nextState) {
                        true
                    } else {
                        false
                    }
                }

                // Keeps the selection to a single key.
                override fun canSelectMultiple(): Boolean {
                    return false
                }
            })
            .build()
    }

    init {
        // getItemId returns the same variant id that is used as the selection key.
        setHasStableIds(true)
    }

    inner class EWalletViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.eldarel.tsumoro.catalog.R.layout.row_item_ewallet_price, parent, false)
        ) {

        private val binding = DescriptionRowBinding.bind(itemView)

        fun bindVariant(variant: Item.Variant?, selected: Boolean) {
            val ctx = binding.root.context

            // If either value is null, a recycled row keeps the text and colors it last showed.
            if (variant != null && condition != null) {
                // use the raw price only when the item supports client side quoting and the adapter is not selectable
                val isClientSideQuoted = (condition?.isPointProgram == true) && !selectable
                val showTax = (condition?.isStamps == true) && !selectable

                binding.title.text = variant.name

                // When quoting applies but pointProgram is null, this falls back to the regular
                // price.
                val price = (if (isClientSideQuoted) variant.pointProgram else null) ?: variant.price

                // The currency code is passed to the formatter only for a selectable list.
                val cur = if (selectable) currencyCode else null
                val priceText = PriceFormatter.formatPrice(isClientSideQuoted, showTax, price, cur, maxQuantity)
                binding.description.text = ctx.resources.getString(R.string.label_price, priceText)

                // Selected rows use the accent color for both the title and the description, and
                // other rows use the primary text color.
                val allColor = if (selected) {
                    ResourcesCompat.getColor(
                        ctx.resources,
                        R.color.colorAccent,
                        null
                    )
                } else {
                    ResourcesCompat.getColor(
                        ctx.resources,
                        R.color.text_primary,
                        null
                    )
                }

                binding.title.setTextColor(allColor)
                binding.description.setTextColor(allColor)

                val containerDrawable = if (selected) {
                    R.drawable.outline_rounded_rectangle_orange
                } else {
                    com.eldarel.tsumoro.catalog.R.drawable.outline_rounded_rectangle_dark_grey
                }
                binding.container.setBackgroundResource(containerDrawable)
            }
        }

        fun getItemDetails() = object: ItemDetailsLookup.ItemDetails<Long>() {

            override fun getPosition(): Int {
                // This can be NO_POSITION while the holder is not bound to an adapter position.
                return adapterPosition
            }

            override fun getSelectionKey(): Long? {
                // Uses the same id-or-minus-one rule as the key provider.
                return variants?.getOrNull(position)?.id?.toLong() ?: -1L
            }

            override fun inSelectionHotspot(e: MotionEvent): Boolean {
                return when (e.action) {
                    // Only the finger lift counts as a tap on the row.
                    MotionEvent.ACTION_UP -> true
                    else -> false
                }
            }
        }
    }

    class VariantDetailsLookup(private val recyclerView: RecyclerView) :
        ItemDetailsLookup<Long>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
            // Any event other than ACTION_UP returns null, so the tracker gets no details for it.
            if (e.action == MotionEvent.ACTION_UP) {
                val view: View? = recyclerView.findChildViewUnder(e.x, e.y)
                if (view != null) {
                    val viewHolder = recyclerView.getChildViewHolder(view)
                    // The cast assumes that every child of this RecyclerView is an
                    // EWalletViewHolder.
                    return (viewHolder as EWalletViewHolder).getItemDetails()
                }
            }
            return null
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before anything reads the lazy tracker, which is built from this reference.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getItemId(position: Int): Long {
        return variants?.getOrNull(position)?.id?.toLong() ?: -1L
    }

    override fun getItemCount(): Int {
        return variants?.size ?: 0
    }

    override fun onBindViewHolder(holder: EWalletViewHolder, position: Int) {
        val variant = variants?.getOrNull(position)
        // A missing variant checks key -1.
        val selected = selectionTracker.isSelected(variant?.id?.toLong() ?: -1L)
        holder.bindVariant(variant, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EWalletViewHolder {
        return EWalletViewHolder(parent)
    }

    /**
     * Replaces the whole list and redraws every row. Existing selection keys are not cleared here.
     */
    fun updateData(list: List<Item.Variant>, conditions: CardDetail.Condition) {
        this.variants = list
        this.condition = conditions
        notifyDataSetChanged()
    }
}
