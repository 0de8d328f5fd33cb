/*
 * Serializable body that pairs a card number, an optional card name and a pin.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangePinRequest(
    val cardNumber: String,
    val cardName: String? = null,
    val pin: String
)
