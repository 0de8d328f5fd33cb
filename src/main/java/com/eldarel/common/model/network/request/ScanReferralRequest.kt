/*
 * Serializable body that holds the single referral code it sends.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ScanReferralRequest(
    val referralCode: String
)
