/*
 * Builds a bill block whose layout is inflated and attached when the view is constructed. After
 * that, the bill number and the item list can be set in any order, and each setter touches only
 * its own child view.
 */
package app.ui.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TransactionItemPosBinding
import com.eldarel.tsumoro.R
import kotlinx.serialization.json.JsonObject
import app.widget.DashedDividerDecoration

/**
 * Shows a bill number and a list of raw JSON objects, drawn by BillLineAdapter.
 */
class BillDetailView : FrameLayout {

    constructor(context: Context) : super(context)

    /**
     * Property initializers run after the super constructor and before the init block, so the
     * binding already exists when init runs.
     */
    private val binding = TransactionItemPosBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    fun setBillNumber(billNumber: String?) = with(binding) {
        // A null number clears the text and does not hide the view.
        tvBillNumber.text = billNumber
    }

    /**
     * A null list leaves the current list as it is and returns null. Otherwise each call builds a
     * new adapter from the given list and replaces the old one.
     */
    fun setItems(items: List<JsonObject>?) = items?.let {
        BillLineAdapter(context, items).let { itemAdapter ->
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
                // Turning off nested scrolling lets the rows scroll with the enclosing scroll
                // container rather than on their own.
                isNestedScrollingEnabled = false
                adapter = itemAdapter
            }
        }
    }
}
