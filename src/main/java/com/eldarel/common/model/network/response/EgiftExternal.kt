package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A code of an e-voucher issued by an outside vendor. */
@Serializable
data class EgiftExternal(
    val id: Int? = null,
    val code: String? = null,
    val pin: String? = null
)
