package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ScanReferralCodeResponse(
    val success: Boolean = false,
    val message: String? = null,
    val cardNumber: String? = null,
    /** The member's card of the referral's program (joined or already held). */
    val card: Card? = null
) {
    /** The scan's card: [cardNumber] for the number lookup, [code] the key card detail opens with. */
    @Serializable
    data class Card(
        val cardNumber: String? = null,
        val code: String? = null
    )
}
