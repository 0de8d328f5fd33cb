/*
 * Sends a profile update through the view model's api and returns the raw Retrofit response, even
 * though its name says fetch.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.response.UserProfileResponse
import retrofit2.Response

// Sends the login info to the profile update endpoint.
internal class FetchUserProfileRequestCall(
    private val model: AuthViewModel,
    private val info: AuthViewModel.LoginInfo
) : suspend () -> Response<UserProfileResponse> {
    override suspend fun invoke(): Response<UserProfileResponse> {
        // Only countryCode is read from the login info. No other LoginInfo field reaches
        // UsersProfileRequest.
        val response = model.api.updateUserProfile(
            request = UsersProfileRequest(countryCode = info.countryCode)
        )
        return response
    }
}
