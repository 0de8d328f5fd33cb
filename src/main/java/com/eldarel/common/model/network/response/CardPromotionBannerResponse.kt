package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A promotion banner shown on a card's detail. */
@Serializable
data class CardPromotionBannerResponse(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val actionUrl: String? = null,
    val actionType: String? = null
)
