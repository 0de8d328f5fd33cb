/*
 * Wraps a list of areas; an absent list parses as empty, never null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The areas (sub-districts) of a suburb. */
@Serializable
data class AreasResponse(
    val data: List<Data> = emptyList()
) {
    /**
     * One area: id is required, and name and postal code may be null.
     */
    @Serializable
    data class Data(
        val id: Int,
        val name: String? = null,
        val postalCode: String? = null
    )
}
