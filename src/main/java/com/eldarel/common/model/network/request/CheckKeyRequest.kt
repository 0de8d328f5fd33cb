package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Asks for the payment keys and methods of a program (and of a store, when given). */
@Serializable
data class CheckKeyRequest(
    val programId: String? = null,
    val storeId: Int? = null
)
