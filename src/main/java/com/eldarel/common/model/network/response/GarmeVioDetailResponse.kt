package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One dynamic reward in full. */
@Serializable
data class GarmeVioDetailResponse(
    val id: Int? = null,
    val claimId: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val description: String? = null,
    val tnc: String? = null,
    val type: String? = null,
    val count: Int? = null,
    val caption: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isClaimed: Boolean? = null,
    val orderDetail: GarmeVioListResponse.OrderDetail? = null
)
