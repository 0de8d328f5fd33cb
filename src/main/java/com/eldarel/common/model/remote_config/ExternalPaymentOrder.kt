/*
 * Serializable per-provider lists of payment entries, each with a name, channel, optional channel
 * code, group, position and an active flag that defaults to false.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExternalPaymentOrder(
    val midtrans: List<Payment>?,
    val xendit: List<Payment>?,
    val stripe: List<Payment>?
) {
    /**
     * Name, channel and position have no defaults, so default decoding requires their keys, though
     * position may be null.
     */
    @Serializable
    data class Payment(
        val type: String? = null,
        val name: String,
        val active: Boolean = false,
        val channel: String,
        @SerialName("channel_code") val channelCode: String? = null,
        val group: String? = null,
        val position: Int?
    )
}
