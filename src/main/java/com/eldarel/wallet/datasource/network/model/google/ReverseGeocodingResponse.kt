package com.eldarel.wallet.datasource.network.model.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of a reverse geocoding (coordinates to addresses) request: the addresses found, best
 * first, each with its parts (country, city, postal code...) and its coordinates. Every field is
 * nullable with a null default, like the other map responses.
 */
@Serializable
data class ReverseGeocodingResponse(
    val results: List<Result>? = null,
    val status: String? = null,
    @SerialName("error_message") val errorMessage: String? = null
) {
    @Serializable
    data class Result(
        @SerialName("address_components") val addressComponents: List<AddressComponent?>? = null,
        @SerialName("formatted_address") val formattedAddress: String? = null,
        val geometry: Geometry? = null,
        @SerialName("place_id") val placeId: String? = null,
        val types: List<String>? = null
    ) {
        @Serializable
        data class AddressComponent(
            @SerialName("long_name") val longName: String? = null,
            @SerialName("short_name") val shortName: String? = null,
            val types: List<String>? = null
        )

        @Serializable
        data class Geometry(
            val location: Location? = null
        ) {
            @Serializable
            data class Location(
                val lat: Double? = null,
                val lng: Double? = null
            )
        }
    }
}
