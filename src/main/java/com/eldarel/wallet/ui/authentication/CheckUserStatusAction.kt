/*
 * Suspend function value that ignores its scope and reports the three stored flags to the callback
 * in otp, login, email order.
 */
package com.eldarel.wallet.ui.authentication

import kotlinx.coroutines.CoroutineScope

internal class CheckUserStatusAction(
    private val onStatus: (Boolean, Boolean, Boolean) -> Unit,
    private val otp: Boolean,
    private val login: Boolean,
    private val email: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onStatus(otp, login, email)
    }
}
