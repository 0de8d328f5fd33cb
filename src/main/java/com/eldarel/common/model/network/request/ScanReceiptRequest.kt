package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** A receipt (or POS) QR code to earn points with, for a card when it is known. */
@Serializable
data class ScanReceiptRequest(
    val qrCode: String,
    val cardNumber: String? = null
)
