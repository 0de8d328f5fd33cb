/*
 * Carries an SSO token and its expiry as JSON-decoded strings.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * No defaults, so JSON lacking either key fails to decode.
 */
@Serializable
data class SSOTokenResponse(
    val expired: String,
    val token: String,
)
