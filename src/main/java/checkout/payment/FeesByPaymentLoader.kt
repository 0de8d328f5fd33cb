/*
 * Loads order fees for the external payment behind a payment outcome. The request items are built
 * once, and then a request is sent for each non-null card detail that the view model publishes.
 * Each result is emitted into the LiveData scope.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import checkout2.PaymentStatus
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.response.FeesResponse

internal class FeesByPaymentLoader(
    private val status: PaymentStatus,
    private val viewModel: PaymentViewModel
) : suspend (LiveDataScope<Resource<List<FeesResponse>>?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Resource<List<FeesResponse>>?>) {
        val success = status as? PaymentStatus.PaymentOutcome
        // If the status is not a PaymentOutcome, or no external payment resolves from it, null is
        // emitted and nothing more happens.
        val external = success?.run { resolveExternalPayment() } ?: return scope.emit(null)
        // This holds the real shipping fee, or 0.0 when there is none; no deduction is applied
        // here.
        val amountAfterDeduction = viewModel.shippingFee?.shippingFeeReal ?: 0.0
        val items = viewModel.itemVariant
        // These items are built once before collecting and reused for every request.
        val orderItems = items.map {
            FeesRequest.Item(
                productId = it.itemId,
                quantity = it.quantity,
                productVariantId = it.variantId
            )
        }

        // collect keeps suspending while the card detail flow runs; null details are skipped
        // without a request.
        viewModel.cardDetail.asFlow().collect { value ->
            val detail = value ?: return@collect

            FeesRequest(
                items = orderItems,
                programId = detail.programId,
                paymentMethod = external.paymentMethod,
                shippingFee = amountAfterDeduction
            ).let { safeNetworkCall { viewModel.walletApi.getOrderFee(request = it) } }.let {
                scope.emit(it)
            }
        }
    }
}
