/*
 * Builds a key-check request from the key and the view model's catalog store id, then sends it
 * through the view model's API service.
 */
package app.pointexchange

import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.response.CheckKeyResponse
import retrofit2.Response

internal class CheckKeyFn(
    private val key: String,
    private val viewModel: PointExchangeViewModel
) : suspend () -> Response<CheckKeyResponse> {

    override suspend fun invoke(): Response<CheckKeyResponse> {
        // A missing catalog store passes a null id instead of failing.
        val request = CheckKeyRequest(key, viewModel.pointsRepository.catalogStore?.id)
        return viewModel.apiService.paymentCheckKey(request = request)
    }
}
