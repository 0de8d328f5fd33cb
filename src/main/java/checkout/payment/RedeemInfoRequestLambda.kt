/*
 * Wraps the view model's getRedeemInfo call with a fixed request as a suspend lambda that returns
 * the raw Retrofit Response.
 */
package checkout.payment

import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.response.RedeemInfoResponse
import retrofit2.Response

class RedeemInfoRequestLambda(
    private val viewModel: PaymentViewModel,
    private val request: RedeemInfoRequest,
) : suspend () -> Response<RedeemInfoResponse> {
    override suspend fun invoke(): Response<RedeemInfoResponse> {
        return viewModel.walletApi.getRedeemInfo(request = request)
    }
}
