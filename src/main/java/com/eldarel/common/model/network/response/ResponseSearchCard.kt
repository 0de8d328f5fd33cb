package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The wallets (cards and vouchers) and the open memberships matching a search term. */
@Serializable
data class ResponseSearchCard(
    val wallets: List<WalletResponse>? = null,
    val memberships: List<PrireTraListResponse.Row>? = null
)
