package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** An ambassador's (franchisee's) page: its store name, logo and item categories; data holds the sales statistics. */
@Serializable
data class AmbassadorDetailResponse(
    val id: Int? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val categories: List<Category>? = null,
    val data: Summary? = null
)
