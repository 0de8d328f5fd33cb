package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A store that sells a shop's catalog. */
@Serializable
data class StoreByShopResponse(
    val id: Int,
    val externalId: String? = null,
    val name: String? = null,
    val nameLocale: String? = null,
    val onlineStoreEnabled: Boolean? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val distance: Double? = null
)
