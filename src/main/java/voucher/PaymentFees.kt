/*
 * Keeps a payment step's fee list in LiveData. If fees are passed in, they are published at once;
 * otherwise, when a currency is given, an IO coroutine builds a fee request from the cart items,
 * calls the order-fee service and posts a successful result through updateFees. Callers observe
 * `fees`, and updateFees can be called from any thread.
 */
package voucher

import androidx.lifecycle.MutableLiveData
import app.miles.CartItem
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.base.DependencyComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The payment step's fee state: it starts with the fees the checkout screen passed along, asks the
 * order's fees itself when none were passed (a digital product goes straight to payment), and takes
 * every later fee list the payment step loads (updateFees).
 */
class PaymentFees(
    fees: ArrayList<FeesResponse>?,
    currency: String?,
    items: List<CartItem>,
    totalIdr: Double?,
    coroutineContext: kotlin.coroutines.CoroutineContext
) : DependencyComponent() {

    private val scope = CoroutineScope(coroutineContext)
    val fees = MutableLiveData<List<FeesResponse>>()

    init {
        if (fees != null) {
            // setValue delivers at once and, per LiveData, must run on the main thread, so a
            // PaymentFees built with fees has to be constructed there.
            this.fees.value = fees
        } else {
            scope.launch(Dispatchers.IO) {
                // With no currency nothing is requested, and fees keeps no value until updateFees
                // is called.
                if (currency != null) {
                    getItemFee(
                        currency = currency,
                        items = items,
                        totalIdr = totalIdr
                    )
                }
            }
        }
    }

    private suspend fun getItemFee(
        currency: String,
        items: List<CartItem>,
        totalIdr: Double?
    ) {
        withContext(Dispatchers.IO) {
            // A null totalIdr is sent as 0.0.
            requestFee(
                currency = currency,
                items = items,
                totalIdr = totalIdr ?: 0.0
            ) {
                updateFees(it)
            }
        }
    }

    private suspend fun requestFee(
        currency: String,
        items: List<CartItem>,
        totalIdr: Double,
        partnerId: String = "tada",
        onSuccess: (List<FeesResponse>) -> Unit
    ) {
        // Each cart item becomes one request item, keeping its id, quantity and variant id.
        val listItems = items.map {
            FeesRequest.Item(it.itemId, it.quantity, it.variantId)
        }

        val request = FeesRequest(
            items = listItems,
            currency = currency,
            partnerId = partnerId,
            totalIdr = totalIdr
        )

        // Only a Success result reaches onSuccess; any other result is dropped, so fees keeps its
        // previous value.
        when (val result = safeNetworkCall { dataService.getOrderFee(request = request) }) {
            is Resource.Success -> onSuccess(result.data)
            else -> {
            }
        }
    }

    /**
     * A null list is ignored rather than clearing fees.
     */
    fun updateFees(data: List<FeesResponse>?) {
        if (data != null) {
            // postValue works from background threads; if several posts arrive before the main
            // thread runs, observers see only the last one.
            this.fees.postValue(data.map {
                FeesResponse(
                    itemId = it.itemId,
                    itemVariantId = it.itemVariantId,
                    name = it.name,
                    label = it.label,
                    amount = it.amount,
                    convertedAmount = it.convertedAmount
                )
            })
        }
    }
}
