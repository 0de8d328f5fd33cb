package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** An ambassador's (franchisee's) page: data holds the sales statistics. */
@Serializable
data class AmbassadorDetailResponse(
    val data: Summary? = null
)
