package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** An order of the member (transaction detail of an order): items, payments, shipping, store. */
@Serializable
data class OrderHistoryResponse(
    val id: Long = 0,
    val orderNumber: String? = null,
    val status: String? = null,
    val statusNote: String? = null,
    val createdAt: String? = null,
    val total: Double? = null,
    val items: List<OrderItem> = emptyList(),
    val payments: List<Payment>? = null,
    val recipient: Recipient? = null,
    val store: Store? = null
) {
    @Serializable
    data class OrderItem(
        val id: Int? = null,
        val name: String? = null,
        val type: String? = null,
        val imageUrl: String? = null,
        val quantity: Int? = null,
        val amount: Double? = null,
        val serialNumber: String? = null,
        val awbOrder: String? = null,
        val vendorResponse: VendorResponse? = null
    ) {
        @Serializable
        data class VendorResponse(
            val integrations: List<ResponseOrderVendorIntegration>? = null
        ) {
            /** An e-voucher issued for the order item. */
            @Serializable
            data class ResponseOrderVendorIntegration(
                val id: Long? = null,
                val mId: String? = null,
                val number: String? = null,
                val brand: String? = null,
                val expiredDate: String? = null,
                val programName: String? = null,
                val status: String? = null
            )
        }
    }

    @Serializable
    data class Payment(
        val name: String? = null,
        val type: String? = null,
        val paymentType: String? = null,
        val rewardType: String? = null,
        val amount: Double? = null,
        val rate: Double? = null,
        val currencyCode: String? = null
    )

    @Serializable
    data class Recipient(
        val name: String? = null,
        val phone: String? = null,
        val address: String? = null,
        val city: String? = null
    )

    @Serializable
    data class Store(
        val name: String? = null,
        val location: String? = null,
        val reviewLink: String? = null
    )
}
