package com.eldarel.wallet.datasource.network.model

import kotlinx.serialization.Serializable

/**
 * The backend's error body. Every field is optional so that any error answer decodes; when the
 * body is not JSON, parseErrorResponse builds one from the status line.
 */
@Serializable
data class ErrorResponse(
    val message: String? = null,
    val responseCode: String? = null,
    val errorCode: String? = null
)
