/*
 * Routes an error response's message to the verification-code screen, either inline as a
 * wrong-code message or as a toast.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.datasource.network.model.ErrorResponse
import app.analytics.showToast

internal class ErrorResponseHandler(private val fragment: InputVerificationCodeFragment) : (ErrorResponse?) -> Unit {

    fun handleError(it: ErrorResponse?) {
        // Nothing happens when the response or its message is null. The substring checks are
        // case-sensitive, so "Attempt" would go to the toast.
        it?.message?.let { message ->
            if (message.contains("attempt") || message.contains("Sorry your device is locked")) {
                fragment.showWrongOtp(message)
            } else {
                fragment.showToast(message)
            }
        }
    }


    override fun invoke(p1: ErrorResponse?) {
        handleError(p1)
    }
}
