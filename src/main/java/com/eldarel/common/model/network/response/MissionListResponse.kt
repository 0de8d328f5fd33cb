/*
 * A page of missions: paging counters wrap a list of Data rows, and only the rows are Parcelable,
 * so a single mission can be put in a Bundle.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** One page of a card's missions. */
@Serializable
data class MissionListResponse(
    val data: List<Data> = emptyList(),
    val total: Int? = null,
    val page: Int? = null
) {
    /**
     * id has no default, so a row without it fails to decode.
     */
    @Parcelize
    @Serializable
    data class Data(
        val id: Int,
        val name: String? = null,
        val description: String? = null,
        val image: String? = null,
        val status: String? = null,
        val progress: Double? = null,
        val target: Double? = null,
        val startDate: String? = null,
        val endDate: String? = null
    ) : Parcelable
}
