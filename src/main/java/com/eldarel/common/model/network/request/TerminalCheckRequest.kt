/*
 * Serializable body with an optional terminal uid and an optional parking id.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class TerminalCheckRequest(
    val terminalUid: String? = null,
    val parkingId: String? = null
)
