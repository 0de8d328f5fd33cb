package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a subscription payment is for: the program, its price, the amount charged and the period. */
@Parcelize
data class SubscriptionPaymentInfo(
    val programName: String? = null,
    val price: Double? = null,
    val amount: Double? = null,
    val period: String? = null,
    val provider: String? = null
) : Parcelable {
    /** The same payment as the card entry takes it: the amount charged, the gateway and the period. */
    fun toCcData(): CcData = CcData(programName, amount ?: price, provider, period, null)
}
