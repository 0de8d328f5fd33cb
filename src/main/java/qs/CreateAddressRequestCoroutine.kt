/*
 * Wraps creation of a shipping address as a suspend call that sends the prebuilt request
 * unchanged.
 */
package qs

import com.eldarel.common.model.network.request.CreateShippingAddressRequest
import okhttp3.ResponseBody
import retrofit2.Response

class CreateAddressRequestCoroutine(
    private val viewModel: ShippingAddressFormViewModel,
    private val request: CreateShippingAddressRequest,
) : suspend () -> Response<ResponseBody> {

    /**
     * The raw response body is returned unparsed.
     */
    override suspend fun invoke(): Response<ResponseBody> =
        viewModel.mapsApi.createShippingAddress(request = request)
}
