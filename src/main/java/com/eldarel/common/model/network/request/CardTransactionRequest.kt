package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** One page of a card's transaction history. */
@Serializable
data class CardTransactionRequest(
    val distributionId: String,
    val page: Int,
    val perPage: Int
)
