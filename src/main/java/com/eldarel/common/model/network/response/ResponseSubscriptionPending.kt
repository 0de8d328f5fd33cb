package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A started subscription payment: the order and where to pay it. */
@Serializable
data class ResponseSubscriptionPending(
    val orderNo: String? = null,
    val status: String? = null,
    val paymentUrl: String? = null,
    val amount: Double? = null
)
