package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** A cashier QR code scanned by the user, with the card (its id, CashierData.sessionId) it is scanned for. */
@Serializable
data class QRParseRequest(
    val content: String,
    val distributionId: String? = null
)
