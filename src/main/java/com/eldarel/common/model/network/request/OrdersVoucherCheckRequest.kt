/*
 * Serializable body that holds a card number and an optional shop id, which stays null when no
 * shop is given.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OrdersVoucherCheckRequest(
    val cardNumber: String,
    val shopId: Int? = null
)
