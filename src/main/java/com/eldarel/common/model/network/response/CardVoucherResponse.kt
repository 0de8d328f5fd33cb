package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The e-vouchers of a card, grouped by their master (the voucher product). */
@Serializable
data class CardVoucherResponse(
    val egiftMaster: EgiftMaster? = null,
    val vouchers: List<Voucher> = emptyList()
) {
    @Serializable
    data class Voucher(
        val id: Long,
        val number: String? = null,
        val code: String? = null,
        val status: String? = null,
        val expiredDate: String? = null,
        val walletId: Long? = null
    )
}
