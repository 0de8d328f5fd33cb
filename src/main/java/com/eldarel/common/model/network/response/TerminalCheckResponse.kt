package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The cashier (terminal) of a cashier code, with its store. */
@Serializable
data class TerminalCheckResponse(
    val cashierName: String? = null,
    val store: QRParseResponse.Store? = null
)
