package redeem

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.showError
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.tsumoro.R

/**
 * A catalog screen that adds its item's selected variant to the cart: the item detail
 * (RedeemDetailHost), the e-gift detail (VoucherRedeemDetailHost) and the quick-redeem sheet
 * (QuickRedeemBottomSheet.ItemActions). Each names its fragment and view model in its own way, so
 * the two pairs below default to each other; an implementation overrides one of each pair.
 */
interface AddToCartHost {
    val fragment: Fragment get() = fragment()
    fun fragment(): Fragment = fragment
    val viewModel: ItemViewModel get() = scope
    val scope: ItemViewModel get() = viewModel

    /**
     * Adds [quantity] of the selected variant to the cart through [ItemViewModel.addToCart] and calls
     * [onDone] once the outcome is known: false when the item was added (a sheet may close), true
     * when it was not (nothing selected, out of stock, not redeemable here or a failed request).
     */
    fun addToCart(quantity: Int, onDone: (keepOpen: Boolean) -> Unit) {
        val fragment = fragment()
        val model = viewModel
        val variant = model.selectedVariant.value
        if (variant == null) {
            onDone(true)
            return
        }
        val result = model.addToCart(variant, quantity)
        result.observe(fragment.viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(state: Any?) {
                val context = fragment.context ?: return
                when (state) {
                    is ItemViewModel.PriceState.PriceReady -> {
                        result.removeObserver(this)
                        Toast.makeText(context, R.string.catalog_added_to_cart, Toast.LENGTH_SHORT).show()
                        onDone(false)
                    }
                    is ItemViewModel.PriceState.PriceFailure.NetworkFailure -> {
                        result.removeObserver(this)
                        showError(fragment, state.networkFailed)
                        onDone(true)
                    }
                    is ItemViewModel.PriceState.PriceFailure.WrappedStockState -> {
                        result.removeObserver(this)
                        Toast.makeText(context, R.string.label_out_of_stock, Toast.LENGTH_SHORT).show()
                        onDone(true)
                    }
                    is ItemViewModel.PriceState.PriceUnavailable,
                    is ItemViewModel.PriceState.PriceFailure.UnknownFailure -> {
                        result.removeObserver(this)
                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        onDone(true)
                    }
                    // PriceEmpty and the stock-state reset are steps on the way: keep waiting.
                    else -> Unit
                }
            }
        })
    }
}
