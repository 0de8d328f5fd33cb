package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A catalog category of a program. */
@Serializable
data class CategoriesResponse(
    val id: Int,
    val name: String? = null,
    val position: Int = 0,
    val image: String? = null
)
