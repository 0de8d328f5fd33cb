/*
 * Builds its list of radio buttons in code, one per shipping method, each showing the method's
 * label and formatted price. The options, the selected rate id and the callback reach it only
 * through newInstance, which stores them as fields.
 */
package delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import app.analytics.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import shipping.ShippingMethod

/**
 * Lets the member pick one of the checkout's shipping methods; the one with [selectedId] (its rate
 * id) is checked. Picking a method hands it to the callback and closes the sheet.
 */
class BottomSheetShipping : BottomSheetDialogFragment() {

    private var options: List<ShippingMethod> = emptyList()
    private var selectedId: Int? = null
    private var onSelected: ((ShippingMethod) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels: at density 2.0 this is 32, and toInt drops any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            options.forEach { method ->
                addView(RadioButton(context).apply {
                    // The label falls back from name to shippingMethod to type; if all three are
                    // null the template prints the text null.
                    text = "${method.name ?: method.shippingMethod ?: method.type} • ${PriceFormatter.format(method.price)}"
                    // A null rateId never matches, even when selectedId is also null, so no button
                    // is checked then.
                    isChecked = method.rateId != null && method.rateId == selectedId
                    setOnClickListener {
                        onSelected?.invoke(method)
                        dismiss()
                    }
                })
            }
        }
    }

    companion object {
        fun newInstance(options: List<ShippingMethod>, selectedId: Int?, onSelected: (ShippingMethod) -> Unit) =
            BottomSheetShipping().also {
                it.options = options
                it.selectedId = selectedId
                it.onSelected = onSelected
            }
    }
}
