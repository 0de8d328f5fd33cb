package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/**
 * Asks which balances and wallets of a card can pay (for a catalog position, an amount, or a
 * cashier's order).
 */
@Serializable
data class RedeemInfoRequest(
    val distributionId: String? = null,
    val terminalId: String? = null,
    val storeId: Int? = null,
    val type: String? = null,
    val accountId: Int? = null,
    val position: Int? = null,
    val catalogType: String? = null,
    val categoryVersion: Int? = null,
    val amount: Double? = null,
    val description: String? = null,
    val merchantId: Int? = null,
    val cashierId: Int? = null,
    val orderId: Int? = null,
    val trigger: String? = null
)
