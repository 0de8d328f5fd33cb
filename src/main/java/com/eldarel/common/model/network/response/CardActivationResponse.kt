/*
 * Serializable activation result: a success flag that is false by default, a message and a card
 * number.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CardActivationResponse(
    val success: Boolean = false,
    val message: String? = null,
    val cardNumber: String? = null
)
