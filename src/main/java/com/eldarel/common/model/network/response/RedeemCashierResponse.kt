package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A payment made at a cashier. */
@Parcelize
@Serializable
data class RedeemCashierResponse(
    val transactionId: Long? = null,
    val transactionNumber: String? = null,
    val amount: Double? = null,
    val storeName: String? = null,
    val cashierName: String? = null,
    val paymentType: String? = null,
    val createdAt: String? = null,
    val approvalCode: String? = null,
    /** The bill as typed (a whole amount), shown as it is on the result. */
    val trxAmount: Long? = null,
    val trxNo: String? = null,
    val paymentDetails: List<PaymentDetail>? = null
) : Parcelable {
    /** One payment of the redeem; its time is the transaction time shown on the result. */
    @Parcelize
    @Serializable
    data class PaymentDetail(
        val amount: Double? = null,
        val paymentType: String? = null,
        val createdAt: String? = null
    ) : Parcelable
}
