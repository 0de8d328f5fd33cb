package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Asks for an OTP for the phone number; senderType says how it is sent (sms, whatsapp...). */
@Serializable
data class WalletCheckRequest(
    val phoneNumber: String,
    val countryCode: String? = null,
    val password: String? = null,
    val senderType: String? = null
)
