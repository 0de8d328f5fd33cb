package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * One dynamic reward in full: the reward with the member's status for it, the order made with it
 * (if any) and the e-voucher program it is paid out as (its terms).
 */
@Serializable
data class GarmeVioDetailResponse(
    val reward: Reward? = null,
    val orderDetail: GarmeVioListResponse.OrderDetail? = null,
    val egiftProgram: EgiftProgram? = null
) {
    @Serializable
    data class Reward(
        val id: Int? = null,
        val name: String? = null,
        val imageUrl: String? = null,
        val description: String? = null,
        val minTransaction: String? = null,
        val status: String? = null,
        val count: Int? = null,
        val endDate: String? = null
    )

    @Serializable
    data class EgiftProgram(val egiftMaster: EgiftMaster? = null) {
        @Serializable
        data class EgiftMaster(val terms: String? = null)
    }
}
