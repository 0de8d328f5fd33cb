package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Replaces a subscription's payment card with a new card token. */
@Serializable
data class RequestSubscriptionChangePayment(
    val id: String? = null,
    val token: JsonElement? = null,
    val provider: String? = null,
    val subscriptionNo: String,
    val saveCard: Boolean = false
)
