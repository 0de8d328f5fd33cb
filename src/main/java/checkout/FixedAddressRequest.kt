/*
 * Fetches the fixed address via walletApi, sending the catalogRepository's catalogId as
 * cardNumber, and returns the raw Retrofit response.
 */
package checkout

import com.eldarel.common.model.network.response.FixedAddressResponse
import retrofit2.Response

class FixedAddressRequest(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke(): Response<FixedAddressResponse> {
        return viewModel.walletApi.fixedAddress(cardNumber = viewModel.catalogRepository.catalogId)
    }
}
