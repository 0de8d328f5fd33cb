package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** Which channels a card's notifications use ("1" on, "0" off). */
@Serializable
data class ResponseGetNotificationPreferences(
    val email: String? = null,
    val pushNotification: String? = null,
    val sms: String? = null
)
