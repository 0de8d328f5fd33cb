package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Adds a card of a card type to the wallet; phone is set from the customer form. */
@Serializable
data class CreateCardRequest(
    val cardTypeKey: String,
    val globalId: String? = null,
    var phone: String? = null,
    var customer: CustomerFormRequest? = null
)
