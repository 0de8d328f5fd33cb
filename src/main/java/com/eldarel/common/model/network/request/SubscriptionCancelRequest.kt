/*
 * Serializable body that names, by card number alone, the card the cancel applies to.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCancelRequest(
    val cardNo: String
)
