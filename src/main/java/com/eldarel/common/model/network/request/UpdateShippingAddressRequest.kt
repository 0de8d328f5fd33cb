package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The new content of a shipping address. The two editors send it under different names (the form
 * with label/name/addressLine1..., the list's "set primary" with addressType/recipientName...); only
 * the fields given are sent.
 */
@Serializable
data class UpdateShippingAddressRequest(
    val label: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val addressLine1: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val countryId: Int? = null,
    val cityId: Int? = null,
    val mstCityId: Int? = null,
    val districtId: Int? = null,
    val subdistrictId: Int? = null,
    val isDefault: Boolean? = null,
    val lat: String? = null,
    @SerialName("long")
    val long: String? = null,
    val addressType: String? = null,
    val recipientName: String? = null,
    val address: String? = null,
    val zipcode: String? = null,
    val country: Int? = null,
    val province: Int? = null,
    val status: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
