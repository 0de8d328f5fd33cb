/*
 * Decodes the program under a data key; every field is optional, so an empty object decodes.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A lead-generation program: its categories of items and its share link. */
@Serializable
data class LeadsGenerationsDetailResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val id: Int? = null,
        val name: String? = null,
        val image: String? = null,
        val link: String? = null,
        val categories: List<Category>? = null
    ) {
        /**
         * Parcelable so a category can be put in a Bundle; its id is a String, unlike the
         * Int-keyed Category used for franchisee tabs.
         */
        @Parcelize
        @Serializable
        data class Category(
            val id: String? = null,
            val name: String? = null
        ) : Parcelable
    }
}
