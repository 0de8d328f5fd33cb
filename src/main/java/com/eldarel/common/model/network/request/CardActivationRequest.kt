package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Activates a card with the code sent to the member; token is the registration token. */
@Serializable
data class CardActivationRequest(
    val token: String,
    val cardNumber: String,
    val activationCode: String
)
