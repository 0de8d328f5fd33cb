package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Claims the reward of a transaction with its unique code. */
@Serializable
data class RequestGetReward(
    val transactionNumber: String,
    val uniqueCode: String? = null
)
