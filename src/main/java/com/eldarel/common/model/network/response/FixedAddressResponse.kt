package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The fixed shipping address a card's orders go to. */
@Serializable
data class FixedAddressResponse(
    val id: Int? = null,
    val userId: Int? = null,
    val addressType: String? = null,
    val recipientName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val street: String? = null,
    val city: String? = null,
    val zipcode: String? = null,
    val cityId: Int? = null,
    val countryId: Int? = null,
    val provinceId: Int? = null,
    val suburbId: Int? = null,
    val areaId: Int? = null,
    val isSelected: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
