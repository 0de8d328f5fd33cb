package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** The platform's own shipping fee of an order, by weight. */
@Serializable
data class ShippingFeeRequest(
    val total: Double,
    val programId: String,
    val items: List<ShippingItemRequest>
) {
    @Serializable
    data class ShippingItemRequest(
        val itemId: Int,
        val weight: Double? = null,
        val quantity: Int,
        val variantId: Int? = null
    )
}
