package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** One person the member referred and how far the referral got. */
@Parcelize
@Serializable
data class ReferralHistoryResponse(
    val id: Int? = null,
    val name: String? = null,
    val accountName: String? = null,
    val status: String? = null,
    val referralDate: String? = null,
    val rewardDate: String? = null,
    val commissionDate: String? = null
) : Parcelable
