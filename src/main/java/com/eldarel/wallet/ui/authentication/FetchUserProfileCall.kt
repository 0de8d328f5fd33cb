/*
 * Wraps the profile lookup as a no-argument suspending function value that returns the api's
 * Retrofit response unchanged.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.common.model.network.response.UserProfileResponse
import retrofit2.Response

// Loads the current user's profile.
internal class FetchUserProfileCall(
    private val model: AuthViewModel
) : suspend () -> Response<UserProfileResponse> {
    override suspend fun invoke(): Response<UserProfileResponse> {
        // Exceptions from the api call are not caught here and reach the caller.
        val response = model.api.getUserProfile()
        return response
    }
}
