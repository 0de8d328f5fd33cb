/*
 * Decodes the result of a lead-generation share: an id, a link and a caption, each optional.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LeadGenerationShareResponse(
    val shareId: String? = null,
    val link: String? = null,
    val caption: String? = null
)
