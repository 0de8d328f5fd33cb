/*
 * The unread notification count; it is 0 when the key is absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class UnreadNotificationResponse(
    val count: Int = 0
)
