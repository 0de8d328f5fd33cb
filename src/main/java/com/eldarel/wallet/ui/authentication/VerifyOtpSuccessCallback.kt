/*
 * A suspending callback that passes the loaded user and the new-user flag to the caller as
 * VerifyResult.UserLoaded.
 */
package com.eldarel.wallet.ui.authentication

import kotlinx.coroutines.CoroutineScope
import app.member.User

// Hands the verified user over to the caller.
internal class VerifyOtpSuccessCallback(
    private val callback: (AuthViewModel.VerifyResult) -> Unit,
    private val isNewUser: Boolean,
    private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both values are fixed at construction, so every call sends the same result.
        callback(AuthViewModel.VerifyResult.UserLoaded(isNewUser, user))
    }
}
