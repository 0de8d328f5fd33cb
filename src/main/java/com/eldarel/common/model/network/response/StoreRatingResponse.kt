/*
 * The result of rating a store; success defaults to false.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class StoreRatingResponse(
    val success: Boolean = false,
    val message: String? = null
)
