/*
 * A suspending callback that wraps a profile Resource in VerifyResult.Failure for the caller and
 * never uses the scope.
 */
package com.eldarel.wallet.ui.authentication

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.UserProfileResponse
import kotlinx.coroutines.CoroutineScope

// Reports a failed profile request to the caller.
internal class VerifyOtpProfileLoadedCallback(
    private val callback: (AuthViewModel.VerifyResult) -> Unit,
    private val response: Resource<UserProfileResponse>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast requires response to be a Resource.Error. Any other Resource subtype throws
        // ClassCastException before the callback runs.
        callback(AuthViewModel.VerifyResult.Failure(response as Resource.Error))
    }
}
