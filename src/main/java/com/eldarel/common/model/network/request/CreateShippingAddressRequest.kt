package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** A new shipping address of the user; lat/long are sent as text. */
@Serializable
data class CreateShippingAddressRequest(
    val userId: Int? = null,
    val addressType: String? = null,
    val city: String? = null,
    val address: String? = null,
    val zipcode: String? = null,
    val recipientName: String? = null,
    val phone: String? = null,
    val countryId: Int? = null,
    val provinceId: Int? = null,
    val cityId: Int? = null,
    val districtId: Int? = null,
    val subdistrictId: Int? = null,
    val isDefault: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
