package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A store near the user. */
@Serializable
data class StoreResponse(
    val storeId: Int,
    val sId: String? = null,
    val active: Boolean? = null,
    val address: String? = null,
    val brand: String? = null,
    val distance: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null
)
