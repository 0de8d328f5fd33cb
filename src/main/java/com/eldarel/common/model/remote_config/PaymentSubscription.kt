package com.eldarel.common.model.remote_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The payment methods a subscription can be paid with (remote config "payment_subscription"). */
@Serializable
data class PaymentSubscription(
    val payments: List<Payment>? = null
) {
    @Parcelize
    @Serializable
    data class Payment(
        val code: String? = null,
        val name: String? = null,
        val type: String? = null,
        val displayName: String? = null,
        val isActive: Boolean = false,
        val carrierName: String? = null,
        val currency: String? = null,
        val paymentMethod: String? = null,
        val paymentType: String? = null,
        val provider: String? = null
    ) : Parcelable
}
