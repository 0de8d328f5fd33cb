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
        val rejectedCount: Int? = null
    )
}
