package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Logs in (or registers) with the OTP token the user received. */
@Serializable
data class LoginWalletRequest(
    val phoneNumber: String,
    val deviceId: String? = null,
    val secret: String? = null,
    val token: String,
    val countryCode: String? = null
)
