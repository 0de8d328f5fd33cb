package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** Whether the shop has promo vouchers for the member, and the best of them. */
@Serializable
data class OrdersVoucherCheckResponse(
    val isValid: Boolean = false,
    val highestVoucher: HighestVoucher? = null
) {
    @Serializable
    data class HighestVoucher(
        val voucherId: Int? = null,
        val voucherCode: String? = null,
        val name: String? = null,
        val image: String? = null,
        val type: String? = null,
        val amount: Double? = null
    )
}
