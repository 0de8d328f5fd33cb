package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One fee an order pays (per item variant), in the order's currency and converted. */
@Serializable
@kotlinx.parcelize.Parcelize
data class FeesResponse(
    val itemId: Int? = null,
    val itemVariantId: Int? = null,
    val name: String? = null,
    val label: String? = null,
    val amount: Double? = null,
    val convertedAmount: Double? = null
) : android.os.Parcelable
