/*
 * The result of changing a subscription's payment; success defaults to false.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseSubscriptionChangePayment(
    val success: Boolean = false,
    val message: String? = null
)
