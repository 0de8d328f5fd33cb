package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Asks which fees an order (items, shipping fee) pays with a payment method. */
@Serializable
data class FeesRequest(
    val items: List<Item>? = null,
    val programId: String? = null,
    val paymentMethod: String? = null,
    val shippingFee: Double? = null,
    val currency: String? = null,
    val partnerId: String? = null,
    val totalIdr: Double? = null
) {
    @Serializable
    data class Item(
        val productId: Int,
        val quantity: Int,
        val productVariantId: Int? = null
    )
}
