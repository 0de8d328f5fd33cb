/*
 * Packages a shipping-fee network call as a suspend lambda, so the request runs only when
 * something invokes it from a coroutine.
 */
package checkout

import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.response.ShippingFeeResponse
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import retrofit2.Response

internal class ShippingFeeFetchCoroutine(
    private val viewModel: CheckoutViewModel,
    private val address: ShippingAddress,
    private val request: ShippingFeeRequest
) : suspend () -> Response<ShippingFeeResponse> {
    override suspend fun invoke(): Response<ShippingFeeResponse> {
        // Reads walletApi from the view model at each invoke, not at construction; the city id
        // comes from the address.
        val scope = viewModel.walletApi
        // The first parameter is left at its default value
        return scope.getShippingFee(cityId = address.cityId, request = request)
    }
}
