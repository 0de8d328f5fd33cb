/*
 * Sends the wallet-check request for a phone number and passes the outcome to
 * checkUserResultAction on the main dispatcher. The request is built from the dial code and
 * national number as strings, the stored user password and the sender type. safeNetworkCall wraps
 * the response, so the handler always receives a Resource to branch on.
 */
package com.eldarel.wallet.ui.authentication

import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.wallet.model.PhoneNumber
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.getUserPassword

internal class CheckUserAction(
    private val phoneNumber: PhoneNumber,
    private val model: AuthViewModel,
    private val senderType: String,
    private val onEvent: (AuthViewModel.LoginEvent) -> Unit,
    private val checkOnly: Boolean,
    private val requestedAttempt: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val countryCode = phoneNumber.dialCode.toString()
        val phoneNo = phoneNumber.nationalNumber.toString()
        val userPassword = getUserPassword(model.app)

        val walletCheckRequest = WalletCheckRequest(phoneNo, countryCode, userPassword, senderType)
        // Runs in the caller's coroutine context; only the handling below moves to Main.
        val result = safeNetworkCall { model.walletCheckCall(walletCheckRequest) }

        // Handling posts LiveData and fires UI events, so it runs on Main; the launch is not
        // awaited, so invoke can return before the event is delivered.
        scope.launch(Dispatchers.Main) {
            checkUserResultAction(
                result = result,
                checkOnly = checkOnly,
                countryCode = countryCode,
                phoneNo = phoneNo,
                senderType = senderType,
                requestedAttempt = requestedAttempt,
                model = model,
                onEvent = onEvent
            )
        }
    }
}
