package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A card's dynamic rewards: the registration reward, the others, and the open order if any. */
@Serializable
data class GarmeVioListResponse(
    val registrationReward: Reward? = null,
    val rewards: List<Reward> = emptyList(),
    val orderDetail: OrderDetail? = null
) {
    @Serializable
    data class Reward(
        val id: Int? = null,
        val name: String? = null,
        val image: String? = null,
        val count: Int? = null,
        val type: String? = null,
        val caption: String? = null,
        val startDate: String? = null,
        val endDate: String? = null
    )

    /** An order made with a claimed reward. */
    @Serializable
    data class OrderDetail(
        val orderId: String? = null,
        val usedAt: String? = null,
        val createdAt: String? = null,
        val url: String? = null
    )
}
