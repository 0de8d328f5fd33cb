package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Records that an item was shared on a platform. */
@Serializable
data class SharePlatformTrackerRequest(
    val status: Int = 1,
    val platform: String,
    val shareType: String,
    val itemId: Int? = null
)
