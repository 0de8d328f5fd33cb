/*
 * Most places appear twice, as an id such as provinceId and as a nested object such as province.
 * cityOne is the city object, because city is already the plain name string. latitude and
 * longitude are strings here.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A saved shipping address with its place in the geography (country down to area). */
@Serializable
data class ShippingAddressResponse(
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
    val longitude: String? = null,
    val country: Country? = null,
    val province: Province? = null,
    val cityOne: City? = null,
    val suburb: Suburb? = null,
    val area: Area? = null
) {
    /**
     * id is required here and in each of the four place types below, so a place object without id
     * fails the whole address.
     */
    @Serializable
    data class Country(val id: Int, val code: String? = null, val name: String? = null, val createdAt: String? = null)

    @Serializable
    data class Province(val id: Int, val name: String? = null)

    @Serializable
    data class City(val id: Int, val name: String? = null)

    /**
     * Suburb and Area carry their own zipcode beside the address's own.
     */
    @Serializable
    data class Suburb(val id: Int, val name: String? = null, val zipcode: String? = null)

    @Serializable
    data class Area(val id: Int, val name: String? = null, val zipcode: String? = null, val createdAt: String? = null)
}
