/*
 * Decodes a distance-matrix JSON reply with kotlinx.serialization: the reply holds rows, each row
 * holds elements, and each element holds a distance and a duration. Every field is nullable and
 * defaults to null, so missing keys decode to null instead of failing.
 */
package com.eldarel.wallet.datasource.network.model.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DistanceMatrixResponse(
    @SerialName("destination_addresses") val destinationAddresses: List<String?>? = null,
    @SerialName("origin_addresses") val originAddresses: List<String?>? = null,
    val rows: List<Row?>? = null,
    val status: String? = null,
    @SerialName("error_message") val errorMessage: String? = null,
) {
    @Serializable
    data class Row(
        val elements: List<Element?>? = null
    ) {
        /**
         * Each element has its own status, separate from the reply's top-level status.
         */
        @Serializable
        data class Element(
            val distance: Distance? = null,
            val duration: Duration? = null,
            val status: String? = null
        ) {
            /**
             * text and value are decoded independently, so either can be null without the other.
             */
            @Serializable
            data class Distance(
                val text: String? = null,
                val value: Double? = null
            )

            @Serializable
            data class Duration(
                val text: String? = null,
                val value: Double? = null
            )
        }
    }
}
