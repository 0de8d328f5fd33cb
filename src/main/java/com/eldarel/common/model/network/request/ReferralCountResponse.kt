package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** How the member's referrals stand: registered, purchased, pending and failed. */
@Serializable
data class ReferralCountResponse(
    val register: Int = 0,
    val purchase: Int = 0,
    val pending: Int = 0,
    val failed: Int = 0
)
