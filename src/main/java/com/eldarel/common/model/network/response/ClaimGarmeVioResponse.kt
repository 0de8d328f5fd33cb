package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A claimed dynamic reward: the code to show (or the e-voucher it became). */
@Serializable
data class ClaimGarmeVioResponse(
    val id: Int? = null,
    val type: String? = null,
    val redemptionCode: String? = null,
    val egiftId: String? = null,
    val voucherNumber: String? = null,
    val expiredDate: String? = null
)
