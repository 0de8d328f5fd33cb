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
        var name: String? = null,
        val type: String? = null,
        val displayName: String? = null,
        val isActive: Boolean = false,
        val carrierName: String? = null,
        val currency: String? = null,
        val paymentMethod: String? = null,
        val paymentType: String? = null,
        val provider: String? = null,
        /** The payment channels of a subscription payment (from the gateway's key check). */
        val isEnabled: Boolean = false,
        val channel: String? = null,
        var channelCategory: String? = null,
        val priority: Int = 0,
        val channelCode: String? = null
    ) : Parcelable
}
