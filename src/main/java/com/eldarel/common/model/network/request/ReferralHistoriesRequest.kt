/*
 * Serializable body for one page of a program's referral histories; page starts at 1 unless the
 * caller sets it.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ReferralHistoriesRequest(
    val programId: String,
    val page: Int = 1
)
