/*
 * Decodes the outcome of claiming a reward, with the vouchers it issued.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardResponse(
    val success: Boolean = false,
    val message: String? = null,
    /** The e-vouchers the claim gave the card. */
    val vouchers: List<Voucher> = emptyList()
) {
    /**
     * Both fields are required, so a voucher missing either fails the whole decode.
     */
    @Serializable
    data class Voucher(
        val number: String,
        val mId: String
    )
}
