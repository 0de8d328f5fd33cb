/*
 * Posts a SharePlatformTrackerRequest built from the given platform, share type and item id
 * through the view model's API service each time it is invoked.
 */
package com.eldarel.franchisee

import com.eldarel.common.model.network.request.SharePlatformTrackerRequest
import com.eldarel.common.model.network.response.ActionResponse
import retrofit2.Response

class ShareTrackRequestCall(
    private val viewModel: FranchiseeViewModel,
    private val platform: String,
    private val shareType: String,
    private val itemId: Int,
) : suspend () -> Response<ActionResponse> {
    override suspend fun invoke(): Response<ActionResponse> {
        // Status is always sent as 1; only the platform, share type and item id vary between
        // instances.
        return viewModel.apiService.postTrackAmbassador(
            request = SharePlatformTrackerRequest(
                status = 1,
                platform = platform,
                shareType = shareType,
                itemId = itemId
            )
        )
    }
}
