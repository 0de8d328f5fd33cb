package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** What can pay: the card's balances, its wallets and the outside payments the merchant allows. */
@Serializable
data class RedeemInfoResponse(
    val allowedBalances: List<AllowedBalance>? = null,
    val allowedWallets: List<AllowedWallet>? = null,
    val allowedExternalPayments: List<AllowedExternalPayment>? = null
) {
    /** A balance of the card that can pay; rate converts its points to money. */
    @Serializable
    data class AllowedBalance(
        val name: String = "",
        val balanceType: String? = null,
        val isPoint: Boolean = false,
        val amount: Double = 0.0,
        val rate: Double? = null,
        val expiryDate: String? = null,
        val cardNumber: String? = null
    ) {
        val balance: Double get() = amount
        val isPointProgram: Boolean get() = isPoint
        val conversionRate: Double get() = rate ?: 1.0
    }

    /** A merchant wallet of the card that can pay. */
    @Serializable
    data class AllowedWallet(
        val id: Int? = null,
        val name: String = "",
        val type: String? = null,
        val balanceType: String? = null,
        val unitType: String? = null,
        val amount: Double? = null,
        val rate: Double? = null,
        /** The least amount of this wallet that can be used in one payment. */
        val minimum: Double? = null
    ) {
        val balance: Double? get() = amount
        val conversionRate: Double get() = rate ?: 1.0
        val ratio: Double get() = conversionRate
    }

    /** A payment gateway (stripe, xendit, billplz...) and its channels. */
    @Serializable
    data class AllowedExternalPayment(
        val provider: String? = null,
        val name: String? = null,
        val listPayment: List<CheckKeyResponse.Payment>? = null
    )
}
