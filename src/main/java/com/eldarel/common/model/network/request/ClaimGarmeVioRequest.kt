package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Claims a dynamic reward for a member card. */
@Serializable
data class ClaimGarmeVioRequest(
    val memberCardId: Int,
    val rewardId: Int
)
