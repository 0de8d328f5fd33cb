package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Starts a membership subscription payment, pending until the payment is confirmed. */
@Serializable
data class RequestSubscriptionPending(
    val customerForm: RequestCustomerForm? = null,
    val xenditToken: String? = null,
    val presentmentDetail: JsonElement? = null,
    val channelName: String? = null,
    val programId: String? = null,
    val paymentType: String? = null,
    val transactionType: String? = null,
    val source: String? = null,
    val cardNo: String? = null,
    val newRequest: Boolean = false,
    val email: String? = null,
    val code: String? = null
)
