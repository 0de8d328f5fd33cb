/*
 * A suspending callback that reports VerifyResult.Success and never uses the scope it receives.
 */
package com.eldarel.wallet.ui.authentication

import kotlinx.coroutines.CoroutineScope

// Tells the caller that verification succeeded.
internal class VerifyOtpDoneCallback(
    private val callback: (AuthViewModel.VerifyResult) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback runs directly in the invoking coroutine.
        callback(AuthViewModel.VerifyResult.Success)
    }
}
