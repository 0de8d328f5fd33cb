/*
 * Each invocation runs the service's getMembershipDetail call for the stored id and returns the
 * Retrofit response without inspecting it.
 */
package app.attachment

import com.eldarel.common.model.network.response.PrireTraDetailResponse
import retrofit2.Response

class DetailRequest(
    private val repo: PrireTraRepo,
    private val id: Int
) : suspend () -> Response<PrireTraDetailResponse> {

    override suspend fun invoke(): Response<PrireTraDetailResponse> = repo.dataService.getMembershipDetail(
        id = id
    )
}
