package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** One page of lead-generation items (offers the member can share to earn). */
@Serializable
data class LeadGenerationItemListResponse(
    val data: List<Data> = emptyList(),
    val total: Int? = null,
    val page: Int? = null
) {
    /** The page's items (the lead-generation list reads them under these names). */
    val items: List<Data?>? get() = data
    val list: List<Data?>? get() = data

    @Serializable
    data class Data(
        val id: Int,
        val name: String? = null,
        val image: String? = null,
        val description: String? = null,
        val categoryId: String? = null,
        val rewards: List<Reward>? = null
    ) {
        @Parcelize
        @Serializable
        data class Reward(
            val name: String? = null,
            val type: String? = null,
            val value: String? = null
        ) : Parcelable {
            /** The reward's amount, as the item screens print it. */
            val amount: Double? get() = value?.toDoubleOrNull()
        }
    }
}
