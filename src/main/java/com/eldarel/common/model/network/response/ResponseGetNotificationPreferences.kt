package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** Which channels a card's notifications use ("1" on, "0" off). */
@Serializable
data class ResponseGetNotificationPreferences(
    val email: String? = null,
    val pushNotification: String? = null,
    val sms: String? = null,
    /** The campaign frequency of each kind of message: email is set by daily, push by weekly, SMS by news. */
    val daily: Preference? = null,
    val weekly: Preference? = null,
    val news: Preference? = null
) {
    @Serializable
    data class Preference(val campaign: Campaign? = null)

    /** channel: UNSUBSCRIBE, MAX_1_PER_WEEK, MAX_1_PER_DAY or DEFAULT. */
    @Serializable
    data class Campaign(val channel: String? = null)
}
