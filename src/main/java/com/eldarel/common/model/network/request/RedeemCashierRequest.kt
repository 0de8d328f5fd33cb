package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Pays at a cashier from a card balance or one of its wallets (paymentSource). */
@Serializable
data class RedeemCashierRequest(
    val merchantId: Int? = null,
    val storeId: Int? = null,
    val trxAmount: Double? = null,
    val cashierId: Int? = null,
    val paymentType: String? = null,
    val paymentSource: String? = null,
    val distributionId: String? = null,
    val pin: String? = null,
    val amount: Double? = null,
    val terminalId: String? = null,
    val walletName: String? = null
)
