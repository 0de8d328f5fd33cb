package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MissionDetailResponse(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val tnc: String? = null,
    val status: String? = null,
    val progress: Double? = null,
    val target: Double? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
