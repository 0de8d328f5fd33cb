package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One courier's offer to ship an order. */
@Serializable
data class ShippingPriceResponse(
    val rateId: String? = null,
    val courierName: String? = null,
    val courierCompanyName: String? = null,
    val type: String? = null,
    val price: Double = 0.0,
    val estimation: String? = null,
    val logistic: String? = null,
    val shippingMethod: String? = null,
    val name: String? = null,
    val minPrice: Double? = null,
    val minDay: Int? = null,
    val maxDay: Int? = null,
    val maxDistance: Double? = null
)
