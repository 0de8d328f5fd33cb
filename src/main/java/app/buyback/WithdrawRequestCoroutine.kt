/*
 * Wraps one call to the view model's buyback API as a suspend function object, so each invocation
 * sends createBuyback with the stored BuybackRequest.
 */
package app.buyback

import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.response.CreateBuybackResponse
import retrofit2.Response

internal class WithdrawRequestCoroutine(
    private val buybackViewModel: BuybackViewModel,
    private val req: BuybackRequest,
) : suspend () -> Response<CreateBuybackResponse> {

    override suspend fun invoke(): Response<CreateBuybackResponse> =
        buybackViewModel.buybackApi.createBuyback(request = req)
}
