/*
 * Decodes a list of countries; an absent data key gives an empty list.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CountryResponse(
    val data: List<Data> = emptyList()
) {
    /**
     * Only id is required; CityResponse.Province reuses this type.
     */
    @Serializable
    data class Data(
        val id: Int,
        val name: String? = null,
        val code: String? = null,
        val isActive: Boolean? = null
    )
}
