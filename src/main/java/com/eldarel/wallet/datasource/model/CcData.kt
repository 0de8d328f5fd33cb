package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the card-payment screen charges: the program, amount, gateway and billing period. */
@Parcelize
data class CcData(
    val programName: String? = null,
    val amount: Double? = null,
    val gateway: String? = null,
    val billingPeriod: String? = null,
    val nextBillingDate: String? = null
) : Parcelable
