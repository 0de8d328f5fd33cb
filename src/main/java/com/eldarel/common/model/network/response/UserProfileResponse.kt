/*
 * The user's profile: userId is required, so a response without it fails to decode, and every
 * other field is an optional string.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileResponse(
    val userId: Int,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val occupation: String? = null,
    val city: String? = null,
    val address: String? = null,
    val confirmedAt: String? = null,
    val imageUrl: String? = null,
    val sex: String? = null,
    val countryCode: String? = null,
    val language: String? = null
)
