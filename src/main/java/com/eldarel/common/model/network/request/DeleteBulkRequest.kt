package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Removes the wallet items with these ids. */
@Serializable
data class DeleteBulkRequest(
    val ids: List<Long>
)
