/*
 * Decodes one lead-generation item wrapped under data; a missing data key gives null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LeadGenerationItemDetailResponse(
    val data: LeadGenerationItemListResponse.Data? = null
)
