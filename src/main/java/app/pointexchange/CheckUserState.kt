/*
 * Sends a member-account check for the given username through the view model's API service and
 * returns the raw Retrofit response with an untyped JSON body.
 */
package app.pointexchange

import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import kotlinx.serialization.json.JsonElement
import retrofit2.Response

internal class CheckUserState(
    private val viewModel: PointExchangeViewModel,
    private val username: String
) : suspend () -> Response<JsonElement> {

    override suspend fun invoke(): Response<JsonElement> {
        val request = CheckGarudaMilesMemberRequest("", username)
        return viewModel.apiService.checkGarudaMilesUserAccount(request)
    }
}
