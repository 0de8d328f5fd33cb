package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** A sell-back (buyback) of a card's balance to a bank account; idCardUrl is the uploaded ID photo. */
@Serializable
data class BuybackRequest(
    val distributionId: Int,
    val amount: Double,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolder: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val idCardUrl: String? = null
)
