package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * The answer to an OTP request: how the user logs in next. Email verification and an outside URL
 * replace the OTP step; otherwise the OTP was sent.
 */
@Serializable
data class WalletCheckResponse(
    val accountStatus: String = "",
    val loginMethod: Boolean = false,
    val email: String? = null,
    val emailVerification: Boolean? = null,
    val redirectUrl: String? = null
) {
    sealed class Result {
        object Email : Result()
        class Url(val url: String) : Result()
        object Otp : Result()
    }

    /** Only the login's check routes to the email step; a resend from the code screen never does. */
    fun result(checkOnly: Boolean): Result = when {
        !redirectUrl.isNullOrBlank() -> Result.Url(redirectUrl)
        checkOnly && emailVerification == true -> Result.Email
        else -> Result.Otp
    }
}
