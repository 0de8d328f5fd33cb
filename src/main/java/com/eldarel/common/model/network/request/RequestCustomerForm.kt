package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** The registration form as the subscription payment sends it, with the customer's global id. */
@Serializable
data class RequestCustomerForm(
    val formId: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val ownerId: Int? = null,
    val status: String? = null,
    val version: Int? = null,
    val extraData: List<ExtraData> = emptyList(),
    val customerId: String? = null
) {
    @Serializable
    data class ExtraData(
        val key: String,
        val value: String
    )
}
