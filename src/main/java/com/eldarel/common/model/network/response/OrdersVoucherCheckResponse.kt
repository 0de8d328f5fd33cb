/*
 * The check decodes as invalid when isValid is absent, and highestVoucher has the same fields as a
 * voucher list row, without selections, expiry or merchant.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** Whether the shop has promo vouchers for the member, and the best of them. */
@Serializable
data class OrdersVoucherCheckResponse(
    val isValid: Boolean = false,
    val highestVoucher: HighestVoucher? = null
) {
    /**
     * Numeric fields stay null when absent, and isPercent defaults to false.
     */
    @Serializable
    data class HighestVoucher(
        val voucherId: Int? = null,
        val voucherCode: String? = null,
        val name: String? = null,
        val image: String? = null,
        val type: String? = null,
        val amount: Double? = null,
        val description: String? = null,
        val detail: String? = null,
        val paymentCode: String? = null,
        val minimumSpending: Double? = null,
        val price: Double? = null,
        val paymentLimitOriginal: Double? = null,
        val paymentLimitSpent: Double? = null,
        val paymentLimitLeft: Double? = null,
        val maxDiscount: Double? = null,
        val isPercent: Boolean = false
    )
}
