/*
 * Wraps the wallet API's shipping-price call for one fixed request as a suspend function value,
 * which callers invoke later to get the raw Retrofit Response.
 */
package checkout

import com.eldarel.common.model.network.request.ShippingPriceRequest
import com.eldarel.common.model.network.response.ShippingPriceResponse
import retrofit2.Response

internal class ShippingPriceRequestFunction(
    private val viewModel: CheckoutViewModel,
    private val request: ShippingPriceRequest
) : suspend () -> Response<List<ShippingPriceResponse>> {

    override suspend fun invoke(): Response<List<ShippingPriceResponse>> =
        viewModel.walletApi.getShippingPrice(request = request)
}
