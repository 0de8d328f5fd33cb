package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The answer of an action without data: whether it succeeded and the server's message. */
@Serializable
data class ActionResponse(
    val success: Boolean = false,
    val message: String? = null
)
