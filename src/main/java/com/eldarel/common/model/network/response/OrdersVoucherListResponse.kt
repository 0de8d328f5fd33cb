package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The promo vouchers usable at a shop. */
@Serializable
data class OrdersVoucherListResponse(
    val count: Int? = null,
    val data: List<Data> = emptyList()
) {
    @Serializable
    data class Data(
        val voucherId: Int? = null,
        val voucherCode: String? = null,
        val name: String? = null,
        val image: String? = null,
        val type: String? = null,
        val amount: Double? = null,
        val voucherList: List<VoucherList>? = null
    ) {
        @Serializable
        data class VoucherList(
            val voucherId: Int? = null,
            val voucherCode: String? = null,
            val name: String? = null,
            val image: String? = null,
            val type: String? = null,
            val amount: Double? = null
        )
    }
}
