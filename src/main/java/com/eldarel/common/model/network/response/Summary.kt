package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** An ambassador's sales statistics: link clicks, orders by state, sales and commissions. */
@Serializable
data class Summary(
    val clicks: Int? = null,
    val pending: Int? = null,
    val onProcess: Int? = null,
    val itemSold: Int? = null,
    val totalSales: Double? = null,
    val commissions: Double? = null
)
