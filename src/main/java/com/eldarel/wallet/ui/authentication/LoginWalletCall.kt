/*
 * Runs either the register call or the login call as one suspending function value and returns
 * that Retrofit response without inspecting it.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.response.LoginWalletResponse
import retrofit2.Response

// Registers a new user or logs in an existing one.
internal class LoginWalletCall(
    private val isNewUser: Boolean,
    private val model: AuthViewModel,
    private val request: LoginWalletRequest
) : suspend () -> Response<LoginWalletResponse> {
    override suspend fun invoke(): Response<LoginWalletResponse> {
        // When isNewUser is true, registerUser is called, and when false, loginUser. Both get the
        // same LoginWalletRequest object unchanged.
        val response = if (isNewUser) {
            model.api.registerUser(request = request)
        } else {
            model.api.loginUser(request = request)
        }
        return response
    }
}
