/*
 * Decodes the lead history as a list under data, empty when the key is missing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The leads the member brought, with the rewards they gave. */
@Serializable
data class LeadGenerationsHistoryResponse(
    val data: List<Data> = emptyList()
) {
    /**
     * One lead; its rewards reuse the item list's Reward type, whose amount parses value as a
     * number.
     */
    @Serializable
    data class Data(
        val id: Int? = null,
        val image: String? = null,
        val date: String? = null,
        val itemName: String? = null,
        val username: String? = null,
        val status: String? = null,
        val rewards: List<LeadGenerationItemListResponse.Data.Reward>? = null
    )
}
