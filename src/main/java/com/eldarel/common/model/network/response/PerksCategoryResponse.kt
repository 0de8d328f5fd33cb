/*
 * One perks category, decoded by id, name and icon.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * id is required; a category without it fails to decode.
 */
@Serializable
data class PerksCategoryResponse(
    val id: Int,
    val name: String? = null,
    val icon: String? = null
)
