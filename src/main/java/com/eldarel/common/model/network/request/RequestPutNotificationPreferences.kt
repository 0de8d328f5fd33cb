package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Which channels (email, push, sms: "1" on, "0" off) a card's notifications use. */
@Serializable
data class RequestPutNotificationPreferences(
    val email: String,
    val pushNotification: String,
    val sms: String
)
