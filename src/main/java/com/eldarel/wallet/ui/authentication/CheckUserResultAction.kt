/*
 * Maps a wallet-check Resource to LoginEvents. On success, the response's result(checkOnly) picks
 * one of three outcomes: email verification, opening a URL, or a LoginInfo that is both posted to
 * the view model and sent as an event. API errors have special cases for a locked user and for
 * rate limiting, and every other error passes through as Error.
 */
package com.eldarel.wallet.ui.authentication

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.WalletCheckResponse
import java.util.concurrent.atomic.AtomicReference

internal suspend fun checkUserResultAction(
    result: Resource<WalletCheckResponse>,
    checkOnly: Boolean,
    countryCode: String,
    phoneNo: String,
    senderType: String,
    requestedAttempt: AtomicReference<Int?>,
    model: AuthViewModel,
    onEvent: (AuthViewModel.LoginEvent) -> Unit
) {
    when (result) {
        is Resource.Success -> {
            val data = result.data
            when (val r = data.result(checkOnly)) {
                is WalletCheckResponse.Result.Email -> {
                    // A missing email becomes an empty string rather than skipping the event.
                    onEvent.invoke(
                        AuthViewModel.LoginEvent.EmailVerification(
                            data.email.orEmpty()
                        )
                    )
                }
                is WalletCheckResponse.Result.Url -> {
                    onEvent.invoke(AuthViewModel.LoginEvent.OpenUrl(r.url))
                }
                else -> {
                    val info = AuthViewModel.LoginInfo(
                        countryCode,
                        phoneNo,
                        data.accountStatus,
                        senderType,
                        data.loginMethod,
                        requestedAttempt.get() ?: 0
                    )
                    // postValue applies later, so loginInfo may still hold the old value when the
                    // event below fires; listeners should read info from the event.
                    model.loginInfo.postValue(info)
                    onEvent.invoke(AuthViewModel.LoginEvent.LoginInfoLoaded(info))
                }
            }
        }
        is Resource.Error -> {
            if (result is Resource.Error.Api) {
                // Only a 401 whose errorCode is UserLocked becomes Verifying; a 401 with any other
                // code falls through to Error.
                if (result.statusCode == 401 && result.errorMessage.errorCode == "UserLocked") {
                    onEvent.invoke(AuthViewModel.LoginEvent.Verifying)
                } else if (result.statusCode == 429) {
                    onEvent.invoke(AuthViewModel.LoginEvent.Idle)
                } else {
                    onEvent.invoke(AuthViewModel.LoginEvent.Error(result))
                }
            } else {
                onEvent.invoke(AuthViewModel.LoginEvent.Error(result))
            }
        }
        else -> Unit
    }
}
