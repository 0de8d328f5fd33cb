package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The airline-miles member found for a member number. */
@Serializable
data class GarudaMilesMemberResponse(
    val memberNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val tier: String? = null,
    val email: String? = null,
    val middleName: String? = null,
    /** ACTIVE or INACTIVE; a "not found" answer carries a [Status] object here instead. */
    val status: String? = null,
    val awardMiles: Double? = null
) {
    /** The answer when no member is found: value says why ("Data Not Found"). */
    @Serializable
    data class Status(
        val value: String? = null,
        val code: String? = null
    )
}
