package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The links of the terms and of the privacy policy. */
@Serializable
data class PolicyLinkResponse(
    val terms: String? = null,
    val privacy: String? = null
)
