/*
 * A voucher list: the server's count and Data rows that are also java.io.Serializable, so a row
 * can travel in an Intent or Bundle as Serializable.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The promo vouchers usable at a shop. */
@Serializable
data class OrdersVoucherListResponse(
    val count: Int? = null,
    val data: List<Data> = emptyList()
) {
    /**
     * The row holds lists of VoucherList, which is java.io.Serializable too, or Java serialization
     * of a row would fail. paymentSelections decodes as empty when absent, while voucherList stays
     * null.
     */
    @Serializable
    data class Data(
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
        val isPercent: Boolean = false,
        val paymentSelections: List<VoucherList> = emptyList(),
        val voucherList: List<VoucherList>? = null,
        val expiryDate: String? = null,
        val merchantName: String? = null
    ) : java.io.Serializable {
        @Serializable
        data class VoucherList(
            val voucherId: Int? = null,
            val voucherCode: String? = null,
            val name: String? = null,
            val image: String? = null,
            val type: String? = null,
            val amount: Double? = null
        ) : java.io.Serializable {
            /**
             * A getter without a backing field, so kotlinx.serialization neither writes nor
             * expects it; it returns voucherId.
             */
            val id: Int? get() = voucherId
        }
    }
}
