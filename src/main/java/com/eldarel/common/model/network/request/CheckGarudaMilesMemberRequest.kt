package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Checks a miles-programme member number (identifyNumber) for the item sku. */
@Serializable
data class CheckGarudaMilesMemberRequest(
    val skuCode: String = "",
    val identifyNumber: String
)
