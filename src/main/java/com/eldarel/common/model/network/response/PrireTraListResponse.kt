/*
 * A page of Row entries with paging counters and a cardInfo of the detail response's CardInfo
 * type; items decodes as empty when absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One page of open memberships the user can join. */
@Serializable
data class PrireTraListResponse(
    val items: List<Row> = emptyList(),
    val total: Int? = null,
    val page: Int? = null,
    val cardInfo: PrireTraDetailResponse.CardInfo? = null
) {
    /**
     * id is required and every other field is optional; isLocked, isSubscription and registered
     * are nullable, so absent differs from false.
     */
    @Serializable
    data class Row(
        val id: Int,
        val programId: String? = null,
        val programName: String? = null,
        val merchantName: String? = null,
        val categoryId: Int? = null,
        val categoryName: String? = null,
        val iconUrl: String? = null,
        val customerBenefit: String? = null,
        val isLocked: Boolean? = null,
        val isSubscription: Boolean? = null,
        val subscriptionPriceTag: String? = null,
        val registered: Boolean? = null,
        val distance: Double? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null
    )
}
