package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Claims a subscription reward of a card. */
@Serializable
data class ClaimRewardRequest(
    val cardNumber: String,
    val rewardId: Int? = null
)
