package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A card's dynamic rewards: the registration reward, the others, and the open order if any. */
@Serializable
data class GarmeVioListResponse(
    val registrationReward: Reward? = null,
    val rewards: List<Reward> = emptyList(),
    val orderDetail: OrderDetail? = null,
    /** The reward the member took last, with its status ("on_hold", "used"). */
    val activeReward: Reward? = null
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
        val endDate: String? = null,
        val status: String? = null,
        val priority: Int? = null,
        val lastUsedAt: String? = null
    )

    /**
     * An order made with a claimed reward: [id] is the claim the order is cancelled by, [url] the
     * partner page where it is finished, [status] and [code] its state and redemption code.
     */
    @Serializable
    @kotlinx.parcelize.Parcelize
    data class OrderDetail(
        val orderId: String? = null,
        val usedAt: String? = null,
        val createdAt: String? = null,
        val url: String? = null,
        val id: Int? = null,
        val status: String? = null,
        val code: String? = null,
        val amount: Double? = null
    ) : android.os.Parcelable
}
