package com.eldarel.wallet.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A card token created by POST /v1/tokens; the token id is what the payment calls send on. */
@Serializable
data class StripeResponse(
    val id: String,
    @SerialName("object")
    val objectType: String? = null,
    val card: Card? = null,
    @SerialName("client_ip")
    val clientIp: String? = null,
    val created: Long? = null,
    val livemode: Boolean? = null,
    val type: String? = null,
    val used: Boolean? = null
) {
    @Serializable
    data class Card(
        val id: String? = null,
        val brand: String? = null,
        val country: String? = null,
        @SerialName("exp_month")
        val expMonth: Int? = null,
        @SerialName("exp_year")
        val expYear: Int? = null,
        val funding: String? = null,
        val last4: String? = null
    )
}
