/*
 * Serializable body for a courier price quote. It carries order-level data (categories, total,
 * origin and destination given as address, area or postal code, program, merchant and store) plus
 * one ShippingPriceItem per ordered item. merchantId defaults to 0, not null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** The couriers' prices to ship an order from the store to the address. */
@Serializable
data class ShippingPriceRequest(
    val categories: List<Int>,
    val total: Double,
    val items: List<ShippingPriceItem>,
    val originAddress: String? = null,
    val destinationLatLong: String? = null,
    val originAreaId: Int? = null,
    val destinationAreaId: Int? = null,
    val destinationPostalCode: String? = null,
    val programId: String? = null,
    val merchantId: Int = 0,
    val storeCode: String? = null
) {
    /**
     * One ordered item: itemId and quantity are required, while weight, variant and dimension may
     * be null.
     */
    @Serializable
    data class ShippingPriceItem(
        val itemId: Int,
        val weight: Double? = null,
        val quantity: Int,
        val variantId: Int? = null,
        val dimension: String? = null
    )
}
