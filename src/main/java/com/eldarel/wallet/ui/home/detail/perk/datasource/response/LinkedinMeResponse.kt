package com.eldarel.wallet.ui.home.detail.perk.datasource.response

import kotlinx.serialization.Serializable

/** The signed-in member (/v2/me); id is the person id used in author and owner URNs. */
@Serializable
data class LinkedinMeResponse(
    val id: String,
    val localizedFirstName: String? = null,
    val localizedLastName: String? = null
)
