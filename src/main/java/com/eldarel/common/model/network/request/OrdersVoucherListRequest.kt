package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** The promo vouchers usable at a shop, filtered by code or name when search is given. */
@Serializable
data class OrdersVoucherListRequest(
    val cardNumber: String,
    val shopId: Int? = null,
    val search: String? = null
)
