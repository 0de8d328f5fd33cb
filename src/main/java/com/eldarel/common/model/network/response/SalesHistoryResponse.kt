/*
 * Decodes a sales history payload with kotlinx.serialization into a count plus rows of optional
 * item, status, quantity, amount, customer name and date.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SalesHistoryResponse(
    val rows: List<Rows>? = emptyList(),
    val count: Int
) {
    @Serializable
    data class Rows(
        val id: Int,
        val item: Item? = null,
        val status: String? = null,
        val quantity: Int? = null,
        val amount: Double? = null,
        val customer_name: String? = null,
        val date: String? = null
    ) {
        @Serializable
        data class Item(
            val ambassador_reward: String? = null,
            val price: Double? = null,
            val image: String? = null,
            val name: String? = null,
        )
    }
}
