package com.eldarel.common.model.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A membership subscription plan as the join and payment screens pass it on: the period (type and
 * length), the price and the price tags shown (regular, offered, saved).
 */
@Parcelize
@Serializable
data class SubscriptionProgram(
    val periodType: String? = null,
    val periodValue: Int? = null,
    val price: Double? = null,
    val priceTag1: String? = null,
    val priceTag2: String? = null,
    val savedPrice: String? = null
) : Parcelable
