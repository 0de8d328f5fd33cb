/*
 * Invoking sends the stored FeesRequest through the view model's walletApi getOrderFee call and
 * returns the raw Retrofit response unchanged.
 */
package checkout

import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.response.FeesResponse
import retrofit2.Response

class FeesRequestCall(private val viewModel: CheckoutViewModel, private val request: FeesRequest) {

    suspend operator fun invoke(): Response<List<FeesResponse>> {
        return viewModel.walletApi.getOrderFee(request = request)
    }
}
