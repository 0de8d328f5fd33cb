/*
 * Collects card details and answers each non-null one with an order-fee request. The request is
 * built from the view model's item variants and shipping fee, and the resulting Resource is
 * emitted into the given LiveData scope.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

class AdditionalFeesCollector(
    private val viewModel: PaymentViewModel,
    private val scope: LiveDataScope<Resource<List<FeesResponse>>>
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        // A null card detail sends no request and emits nothing.
        val value = value ?: return

        FeesRequest(
            items = viewModel.itemVariant.map {
                FeesRequest.Item(
                    productId = it.itemId,
                    quantity = it.quantity,
                    productVariantId = it.variantId
                )
            },
            programId = value.programId,
            paymentMethod = "tada",
            shippingFee = viewModel.shippingFee?.shippingFeeReal ?: 0.0
        ).let { safeNetworkCall { viewModel.walletApi.getOrderFee(request = it) } }.let {
            // Whatever Resource safeNetworkCall returns is emitted unchanged.
            scope.emit(it)
        }
    }
}
