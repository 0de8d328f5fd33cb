package purchase

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldarel.common.model.network.response.CreateOrderResponse

/**
 * Holds the created order the purchase result screens show, read from the extras
 * PurchaseSuccessActivity.createArgs wrote: "order_response", the balance before paying, and the
 * optional "currency" and "decimal".
 */
class PurchaseSuccessViewModel(args: Bundle) : ViewModel() {

    private val balance: Double = args.getDouble("balance", 0.0)

    val currency: String? = args.getString("currency")

    val decimal: Int? = if (args.containsKey("decimal")) args.getInt("decimal") else null

    val order: LiveData<CreateOrderResponse?> =
        MutableLiveData(args.getParcelable<CreateOrderResponse>("order_response"))

    /** The e-voucher screen's name for the same order. */
    val orderResponse: LiveData<CreateOrderResponse?> get() = order

    /**
     * The balance held before this order was paid, in the unit the order was paid in: the payment
     * row hands a point balance over as its worth (points x rate), so it is divided by the payment's
     * ratio (the program's point rate; 0 for money).
     */
    fun getTotalAmount(): Double =
        balance / (order.value?.payments?.firstOrNull()?.ratio?.takeIf { it > 0.0 } ?: 1.0)
}
