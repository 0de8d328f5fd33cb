package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFeeResponse(
    val fee: Double = 0.0,
    /** The fee in points, for a point program (null otherwise). */
    val pointProgram: Double? = null,
    val name: String? = null,
    val estimation: String? = null,
    val minDuration: Int? = null,
    val maxDuration: Int? = null
)
