package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The e-vouchers of a card, grouped by their master (the voucher product). */
@Serializable
data class CardVoucherResponse(
    // The master's fields as the card's e-voucher list carries them flat, with its egift entries
    // (EvoucherMapper makes one cached e-voucher per entry).
    val mId: String = "",
    val brand: String? = null,
    val programName: String? = null,
    val image: String? = null,
    val status: String? = null,
    val isProgramActive: Boolean? = null,
    val isMerchantActive: Boolean? = null,
    val egiftMasterId: Int = 0,
    val egiftList: List<WalletResponse.EgiftList>? = null
)
