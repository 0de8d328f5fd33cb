package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The suburbs (districts) of a city. */
@Serializable
data class SuburbResponse(
    val data: List<Data> = emptyList()
) {
    @Serializable
    data class Data(
        val id: Int,
        val name: String? = null
    )
}
