/*
 * A page of notifications: paging counters wrap a list of Data rows, and a missing list decodes as
 * empty.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One page of the user's notification inbox. */
@Serializable
data class NotificationsResponse(
    val data: List<Data> = emptyList(),
    val total: Int? = null,
    val page: Int? = null
) {
    /**
     * id is a required string, and a row without isRead decodes as unread.
     */
    @Serializable
    data class Data(
        val id: String,
        val title: String? = null,
        val body: String? = null,
        val brand: String? = null,
        val contentUrl: String? = null,
        val fallbackUrl: String? = null,
        val iconUrl: String? = null,
        val page: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val isRead: Boolean = false
    )
}
