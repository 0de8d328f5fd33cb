/*
 * Holds the decoded key-check response through kotlinx.serialization; each field defaults to null,
 * so keys absent from the payload decode as null instead of failing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ProgramId is renamed; the other keys must match the property names exactly.
 */
@Serializable
data class CheckKeyResponse(
    val active: Boolean? = null,
    val isSubaccount: Boolean? = null,
    val listPayment: List<Payment>? = null,
    val name: String? = null,
    @SerialName("ProgramId")
    val programId: String? = null,
    val publicKey: String? = null
) {
    /**
     * One entry of listPayment, read from snake_case keys.
     */
    @Serializable
    data class Payment(
        @SerialName("channel_category")
        val channelCategory: String? = null,
        @SerialName("channel_code")
        val channelCode: String? = null,
        val currency: String? = null,
        @SerialName("is_enabled")
        val isEnabled: Boolean? = null,
        @SerialName("is_livemode")
        val isLivemode: Boolean? = null,
        val name: String? = null,
        @SerialName("payment_type")
        val paymentType: String? = null,
        val channel: String? = null
    )
}
