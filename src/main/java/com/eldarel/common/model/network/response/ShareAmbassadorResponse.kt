package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The link (and caption) to share an ambassador or an item with. */
@Serializable
data class ShareAmbassadorResponse(
    val shareId: String? = null,
    val link: String? = null,
    val caption: String? = null
)
