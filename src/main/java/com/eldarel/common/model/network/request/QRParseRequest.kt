package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** A cashier QR code scanned by the user, with the cashier code it was scanned for. */
@Serializable
data class QRParseRequest(
    val content: String,
    val cashierCode: String? = null
)
