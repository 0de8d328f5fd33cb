package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The cashier a scanned QR code belongs to. */
@Serializable
data class QRParseResponse(
    val cashierName: String? = null,
    val cashierCode: String? = null,
    val store: Store? = null
) {
    @Serializable
    data class Store(
        val id: Int? = null,
        val name: String? = null,
        val distributor: Distributor? = null,
        /** The merchant running the store: the cashier takes that merchant's cards. */
        val merchantId: Int? = null,
        val address: String? = null
    ) {
        @Serializable
        data class Distributor(
            val id: Int? = null,
            val name: String? = null
        )
    }
}
