package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Uses an e-voucher at a cashier ("external" when none), with the bill number and amount when asked. */
@Serializable
data class EvoucherRedempRequest(
    val voucherNumber: String,
    val egiftId: String? = null,
    val cashierCode: String = "external",
    val billNumber: String? = null,
    val amount: String? = null
)
