package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** Whether the user is locked out (too many OTP attempts) and until when. */
@Serializable
data class CheckLockResponse(
    val isLocked: Boolean = false,
    val lockedUntil: String? = null
)
