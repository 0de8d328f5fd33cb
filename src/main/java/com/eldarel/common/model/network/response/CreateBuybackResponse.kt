package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A created buyback (sell back) request. */
@Serializable
data class CreateBuybackResponse(
    val id: Int? = null,
    val buybackNumber: String? = null,
    val amount: Double? = null,
    val status: String? = null,
    val createdAt: String? = null
)
