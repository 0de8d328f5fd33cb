package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** How many leads are pending, approved and rejected. */
@Serializable
data class LeadGenerationsSummaryResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val pendingCount: Int? = null,
        val approvedCount: Int? = null,
        val rejectedCount: Int? = null,
        val rewards: List<Reward?>? = null
    ) {
        /** A reward earned from approved leads: its name, type (WALLET, EGIFT, BALANCE) and total value. */
        @Serializable
        data class Reward(
            val name: String? = null,
            val type: String? = null,
            val value: Double? = null
        )
    }
}
