/*
 * Decodes a city nested with its province and that province's country.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails without id or province, the only fields lacking defaults.
 */
@Serializable
data class CityResponse(
    val id: Int,
    val name: String? = null,
    val latitude: String? = null,
    val sortOrder: Int? = null,
    val code: String? = null,
    val province: Province
) {
    @Serializable
    data class Province(
        val id: Int,
        val name: String? = null,
        val country: CountryResponse.Data
    )
}
