package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * A claimed dynamic reward: [claimId] the claim, [code] the code the cashier scans, and the
 * e-voucher it was paid out as ([merchantId] its master id, [number] its voucher number).
 */
@Serializable
@kotlinx.parcelize.Parcelize
data class ClaimGarmeVioResponse(
    val claimId: Int = 0,
    val type: String? = null,
    val code: String = "",
    val merchantId: String = "",
    val number: String = "",
    val expiredAt: String? = null
) : android.os.Parcelable {
    /** What the barcode screen shows for this claim. */
    val redemptionCode: String get() = code
}
