package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFeeResponse(
    val fee: Double = 0.0,
    val name: String? = null,
    val estimation: String? = null,
    val minDuration: Int? = null,
    val maxDuration: Int? = null
)
