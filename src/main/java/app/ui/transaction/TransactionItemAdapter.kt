/*
 * Builds one row per order item, showing its name, variant, price, category, quantity, notes and
 * image. A shipment block appears only when both courier and tracking number are present. Clicks
 * on its track and copy buttons go to an optional ItemClickListener, which TransactionSummaryView
 * turns into its own callbacks.
 */
package app.ui.transaction

import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderItemBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.TransactionDetailItemModel
import java.util.Locale

class TransactionItemAdapter(
    private val context: Context?,
    private val items: List<TransactionDetailItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The listener is read when a click happens, so one assigned after the rows are bound still
     * receives clicks.
     */
    var listener: ItemClickListener? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders marked as not recyclable are not returned to the pool, so each bound row keeps
        // its own views and click handlers.
        holder.setIsRecyclable(false)
        // With a null context nothing is bound, and the row keeps its inflated defaults.
        context?.let {
            (holder as ItemViewHolder).bind24(items[position])
        }
    }

    /**
     * There is one view type only, so the type argument is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(parent)
    }

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.row_item_transaction_item_detail,
                parent,
                false
            )
    ) {

        private val binding = OrderItemBinding.bind(itemView)

        /**
         * A null model returns null and leaves the row untouched.
         */
        fun bind24(model: TransactionDetailItemModel?) = model?.let {
            val context = binding.root.context
            binding.run {
                tvName.text = model.name
                tvVariant.apply {
                    text = model.variant
                    // The variant line is hidden when the variant is null, empty or only
                    // whitespace.
                    isVisible = !model.variant.isNullOrBlank()
                }
                tvPrice.text = model.price
                tvCategory.text = model.category
                // The quantity is turned into text before formatting, so the qty_item resource
                // receives a string argument.
                tvQuantity.text = String.format(context.getString(R.string.qty_item), model.quantity.toString())

                // A null or blank note hides the notes line. Otherwise it shows the hint label, a
                // colon and the note, for example "<hint>: fragile".
                model.notes?.let {
                    if (it.isBlank()) {
                        tvNotes.hide()
                    } else {
                        tvNotes.show()
                        tvNotes.text = context.getString(R.string.hint_notes) + ": " + it
                    }
                } ?: run { tvNotes.hide() }

                ivProduct.loadImage(model.imageUrl, placeholder = R.drawable.no_image_item)

                val courier = model.courier
                val trackNumber = model.trackingNumber

                // This check uses isNullOrEmpty, not isNullOrBlank, so a courier or tracking
                // number made only of spaces still shows the shipment block.
                if (courier.isNullOrEmpty() || trackNumber.isNullOrEmpty()) {
                    llAwb.hide()
                } else {
                    llAwb.show()
                    tvCourier.apply {
                        setContent(courier)
                        setContentStyle(Typeface.BOLD)
                    }
                    tvTrackNumber.apply {
                        setContent(trackNumber)
                        setContentStyle(Typeface.BOLD)
                    }
                    // An unknown courier yields an empty string. URLUtil.isValidUrl rejects that,
                    // so the track button is hidden.
                    val url = trackingUrlFor(courier, model.trackingNumber)
                    btnTrack.isVisible = URLUtil.isValidUrl(url)
                    btnTrack.setOnClickListener { listener?.onLinkClick(url) }
                    // The whole model is passed on. The summary view then takes only its tracking
                    // number from it.
                    btnCopy.setOnClickListener { listener?.onItemClick(model) }
                }
            }
        }

        // Picks the tracking page by a part of the courier's name
        @SuppressLint("DefaultLocale")
        private fun trackingUrlFor(courier: String, trackingNumber: String?): String {
            // Names are lowercased and then tested in order, and the first substring match wins.
            // For example, "JNE Express" becomes "jne express" and gets the jne page. Only the
            // kerry link carries the tracking number; the other links are fixed pages.
            val name = courier.lowercase(Locale.getDefault())
            return when {
                name.contains("sicepat") -> "http://sicepat.com/checkAwb"
                name.contains("jne") -> "https://www.jne.co.id/id/tracking/trace"
                name.contains("j&t") -> "https://www.jet.co.id/track"
                name.contains("kerry") -> "https://id.kerryexpress.com/track-trace/?trace=$trackingNumber"
                name.contains("gpl") -> "http://gplexpress.co.id/"
                name.contains("sap") -> "https://www.sap-express.id/layanan/tracking/track"
                name.contains("ninja") -> "https://www.ninjaxpress.co/id-id/tracking"
                else -> ""
            }
        }
    }

    /**
     * Receives the track URL from the track button and the item model from the copy button.
     */
    interface ItemClickListener {
        fun onLinkClick(url: String)
        fun onItemClick(item: TransactionDetailItemModel)
    }
}
