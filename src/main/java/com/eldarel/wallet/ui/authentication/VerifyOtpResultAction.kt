/*
 * Reports a failed OTP verification by casting the stored result to Resource.Error and wrapping it
 * in VerifyResult.Failure; any other Resource makes invoke throw ClassCastException.
 */
package com.eldarel.wallet.ui.authentication

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.LoginWalletResponse
import kotlinx.coroutines.CoroutineScope

internal class VerifyOtpResultAction(
    private val onVerify: (AuthViewModel.VerifyResult) -> Unit,
    private val result: Resource<LoginWalletResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = result as Resource.Error
        onVerify.invoke(AuthViewModel.VerifyResult.Failure(error))
    }
}
