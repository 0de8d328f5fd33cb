package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The cards and vouchers matching a search term. */
@Serializable
data class ResponseSearchCard(
    val cards: List<WalletResponse> = emptyList(),
    val vouchers: List<WalletResponse> = emptyList()
)
