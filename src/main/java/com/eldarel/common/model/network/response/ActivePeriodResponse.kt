package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The mission period running now in a cycle. */
@Serializable
data class ActivePeriodResponse(
    val year: Int? = null,
    val cycle: String? = null,
    val period: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
