package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** The profile fields to change; only the fields given are sent. */
@Serializable
data class UsersProfileRequest(
    val fullName: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val birthdate: String? = null,
    val language: String? = null,
    val countryCode: String? = null,
    val gender: String? = null,
    val identification: String? = null,
    val merchantId: String? = null,
    val imageUrl: String? = null
)
