package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Rates the store of a transaction (1..5) with an optional note. */
@Serializable
data class StoreRatingRequest(
    val transactionId: Long,
    val rating: Int,
    val note: String? = null
)
