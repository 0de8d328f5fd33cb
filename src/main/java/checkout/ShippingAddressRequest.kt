/*
 * Fetches the shipping address list via walletApi, passing locationId as userId; invoking with a
 * null locationId throws NullPointerException.
 */
package checkout

import com.eldarel.common.model.network.response.ShippingAddressResponse
import retrofit2.Response

class ShippingAddressRequest(private val viewModel: CheckoutViewModel, private val locationId: Int?) {
    suspend operator fun invoke(): Response<List<ShippingAddressResponse>> {
        return viewModel.walletApi.getShippingAddressList(userId = locationId!!)
    }
}
