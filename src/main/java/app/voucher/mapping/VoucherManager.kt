package app.voucher.mapping

import androidx.lifecycle.MutableLiveData
import app.miles.CartItem
import com.eldarel.common.model.network.response.FeesResponse
import kotlin.coroutines.CoroutineContext

/**
 * The payment step's fee state: starts with the fees the checkout screen passed along and takes
 * every later fee list the payment step loads (updateFees).
 */
class VoucherManager(
    initialFees: List<FeesResponse>?,
    val programName: String?,
    val items: List<CartItem>,
    val shippingFee: Double?,
    val coroutineContext: CoroutineContext
) {
    /** The current fees; null until the checkout passed some or a fee request answered. */
    val fees: MutableLiveData<List<FeesResponse>> =
        if (initialFees != null) MutableLiveData<List<FeesResponse>>(initialFees) else MutableLiveData<List<FeesResponse>>()

    fun updateFees(newFees: List<FeesResponse>) {
        fees.postValue(newFees)
    }
}
