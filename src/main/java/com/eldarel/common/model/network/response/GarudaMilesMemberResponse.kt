package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The airline-miles member found for a member number. */
@Serializable
data class GarudaMilesMemberResponse(
    val memberNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val tier: String? = null,
    val email: String? = null
) {
    /** The answer when no member is found: value says why ("Data Not Found"). */
    @Serializable
    data class Status(
        val value: String? = null,
        val code: String? = null
    )
}
