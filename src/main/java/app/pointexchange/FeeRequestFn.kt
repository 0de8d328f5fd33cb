/*
 * Builds a fee-quote request for one unit of the view model's selected item variant and sends it
 * through the API service, using the payment's method and the card's program id as store id.
 */
package app.pointexchange

import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Payment2
import retrofit2.Response

internal class FeeRequestFn(
    private val viewModel: PointExchangeViewModel,
    private val payment: Payment2,
    private val cardDetail: CardDetail
) : suspend () -> Response<List<FeesResponse>> {

    override suspend fun invoke(): Response<List<FeesResponse>> {
        val variantId = viewModel.selectedVariant.id
        val itemId = viewModel.item.id
        val item = FeesRequest.Item(itemId, 1, variantId)
        // A payment without a method falls back to "tada".
        val method = payment.paymentMethod ?: "tada"
        val storeId = cardDetail.programId
        val request = FeesRequest(listOf(item), storeId, method)
        return viewModel.apiService.getOrderFee(request = request)
    }
}
