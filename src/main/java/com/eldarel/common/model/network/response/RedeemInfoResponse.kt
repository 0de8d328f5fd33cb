package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** What can pay: the card's balances, its wallets and the outside payments the merchant allows. */
@Serializable
data class RedeemInfoResponse(
    val allowedBalances: List<AllowedBalance>? = null,
    val allowedWallets: List<AllowedWallet>? = null,
    val allowedExternalPayments: List<AllowedExternalPayment>? = null
) {
    @Serializable
    data class AllowedBalance(
        val balanceType: String? = null,
        val isPoint: Boolean = false,
        val amount: Double = 0.0,
        val rate: Double? = null,
        val expiryDate: String? = null
    )

    @Serializable
    data class AllowedWallet(
        val id: Int? = null,
        val name: String? = null,
        val type: String? = null,
        val balanceType: String? = null,
        val amount: Double? = null
    )

    /** A payment gateway (stripe, xendit, billplz...) and its channels. */
    @Serializable
    data class AllowedExternalPayment(
        val name: String? = null,
        val listPayment: List<CheckKeyResponse.Payment>? = null
    )
}
