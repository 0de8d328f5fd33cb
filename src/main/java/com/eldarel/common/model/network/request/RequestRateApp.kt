/*
 * Serializable rating body: rating is required, while the description and the suggestions list may
 * be null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestRateApp(
    val description: String? = null,
    val suggestions: List<String>? = null,
    val rating: Int
)
