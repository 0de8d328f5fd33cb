package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Asks for the links of the terms and of the privacy policy. */
@Serializable
data class PolicyLinkRequest(
    val terms: String? = null,
    val privacy: String? = null
)
