/*
 * Each invocation runs getMembershipDetailForm for the stored id and hands back the Retrofit
 * response without inspecting it.
 */
package app.attachment

import com.eldarel.common.model.network.response.PrireTraFormResponse
import retrofit2.Response

class FormRequest(
    private val repo: PrireTraRepo,
    private val id: Int
) : suspend () -> Response<PrireTraFormResponse> {

    override suspend fun invoke(): Response<PrireTraFormResponse> = repo.dataService.getMembershipDetailForm(
        id = id
    )
}
