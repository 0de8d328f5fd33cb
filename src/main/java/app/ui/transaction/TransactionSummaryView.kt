/*
 * Summarises a transaction: an item list drawn by TransactionItemAdapter, plus money rows for
 * unique code, shipping, subtotal, fee, discount and grand total. Most rows are hidden when their
 * value is null or blank. Item clicks are passed on to the view's own SummaryListener.
 */
package app.ui.transaction

import app.analytics.hide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TransactionItemInfoBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.TransactionDetailItemModel
import app.widget.DashedDividerDecoration

class TransactionSummaryView : FrameLayout {

    constructor(context: Context) : super(context)

    /**
     * Initialized before the init block runs, so hideEmptyRows can use the binding.
     */
    private val binding = TransactionItemInfoBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Shipping, fee and discount start hidden and appear only once their setters receive a
        // non-blank value.
        hideEmptyRows(context)
    }

    private fun hideEmptyRows(context: Context) = with(binding) {
        llShippingCost.hide()
        llAdditionalFee.hide()
        llDiscount.hide()
    }

    /**
     * A null list leaves the current list unchanged. Each call attaches a new adapter.
     */
    fun setItems(items: List<TransactionDetailItemModel>?) = items?.let {
        TransactionItemAdapter(context, items).apply {
            listener = object : TransactionItemAdapter.ItemClickListener {

                override fun onLinkClick(url: String) {
                    // The label is needed because inside this object a bare listener would resolve
                    // to the adapter's listener property. Reading it here, at click time, means
                    // the summary listener may be set before or after setItems.
                    this@TransactionSummaryView.listener?.onLinkClick(url)
                }

                override fun onItemClick(item: TransactionDetailItemModel) {
                    // A copy click on an item with no tracking number is dropped.
                    item.trackingNumber?.let {
                        this@TransactionSummaryView.listener?.onTrackingNumberClick(it)
                    }
                }

            }
        }.let { itemAdapter ->
            binding.rvItems.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DashedDividerDecoration(
                        context,
                        R.color.gray_dash,
                        true,
                        false
                    )
                )
                isNestedScrollingEnabled = false
                adapter = itemAdapter
            }
        }
    }

    fun setUniqueCode(uniqueCode: String?) = with(binding) {
        tvUniqueCode.text = uniqueCode
        llUniqueCode.isVisible = !uniqueCode.isNullOrBlank()
    }

    fun setShippingCost(shippingCost: String?) = with(binding) {
        tvShippingCost.text = shippingCost
        llShippingCost.isVisible = !shippingCost.isNullOrBlank()
    }

    fun setSubTotal(subTotal: String?) = with(binding) {
        // The subtotal row is never hidden by this setter.
        tvSubTotal.text = subTotal
    }

    fun setAdditionalFee(additionalFee: String?) = with(binding) {
        tvAdditionalFee.text = additionalFee
        llAdditionalFee.isVisible = !additionalFee.isNullOrBlank()
    }

    fun setDiscount(discount: String?) = with(binding) {
        // The minus sign is prefixed, so "5.000" shows as "-5.000".
        tvDiscount.text = "-$discount"
        llDiscount.isVisible = !discount.isNullOrBlank()
    }

    fun setGrandTotal(grandTotal: String?) = with(binding) {
        tvTotalAmount.text = grandTotal
        llGrandTotal.isVisible = !grandTotal.isNullOrBlank()
    }

    /**
     * It is null until a caller sets it, and clicks are then dropped by the safe call.
     */
    var listener: SummaryListener? = null

    interface SummaryListener {
        fun onLinkClick(url: String?)
        fun onTrackingNumberClick(trackingNumber: String?)
    }
}
