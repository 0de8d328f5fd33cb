/*
 * Converts shipping-address network responses into ShippingAddress entities. The fixed-address
 * path copies flat ids and leaves every nested location object null. The full path builds a
 * country, province, city, district and sub-district chain, each level holding the one above it as
 * its parent. Null parts map to null objects, and latitude or longitude strings that don't parse
 * become null.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.ShippingAddressResponse

/**
 * Null id and cityId fall back to 0; unlike fromShippingResponse, defaultAddress is not set from
 * isSelected here.
 */
fun FixedAddressResponse.fromFixedAddress(): ShippingAddress = run {
    return ShippingAddress(
        id = id ?: 0,
        address = address,
        addressType = addressType,
        city = city,
        cityId = cityId ?: 0,
        countryId = countryId,
        areaId = areaId,
        zipcode = zipcode,
        suburbId = suburbId,
        country = null,
        provinceId = provinceId,
        province = null,
        cityObj = null,
        district = null,
        subDistrict = null,
        isSelected = isSelected,
        email = email,
        phone = phone,
        userId = userId,
        recipientName = recipientName,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    )
}

/**
 * Each level is built before the next so the child can hold a reference to it; a missing country
 * still yields a province whose country is null, and the same holds further down the chain.
 */
fun ShippingAddressResponse.fromShippingResponse(): ShippingAddress = run {
    //1. country
    val country = this.country.toCountry()
    //2. province
    val province = this.province.toProvince(
        country = country,
    )
    //3. city
    val city = cityOne.toCity(
        province = province
    )
    //4. suburb
    val suburb = this.suburb.toDistrict(city)
    //5. area
    val area = this.area.toSubDistrict(suburb)
    // city keeps the plain string from the response, while cityObj holds the built City; a
    // latitude such as "abc" becomes null instead of throwing.
    return ShippingAddress(
        id = id ?: 0,
        address = address,
        addressType = addressType,
        city = this.city,
        cityId = cityId ?: 0,
        countryId = countryId,
        suburbId = suburbId,
        country = country,
        provinceId = provinceId,
        province = province,
        cityObj = city,
        district = suburb,
        subDistrict = area,
        // the selected address is the member's primary one
        defaultAddress = isSelected,
        isSelected = isSelected,
        zipcode = zipcode,
        email = email,
        phone = phone,
        userId = userId,
        recipientName = recipientName,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    )
}

private fun ShippingAddressResponse.Country?.toCountry(): Country? = run {
    // A null country gives no Country; a null code or name becomes an empty string.
    if (this == null) return null
    return Country(
        id = id,
        code = code.orEmpty(),
        name = name.orEmpty(),
        isActive = true
    )
}

private fun ShippingAddressResponse.Province?.toProvince(country: Country?): Province? = run {
    if (this == null) return null
    return Province(
        id = id,
        name = name,
        country = country
    )
}

private fun ShippingAddressResponse.City?.toCity(province: Province?): City? = run {
    if (this == null) return null
    return City(
        id = id,
        name = name, price = null, pointProgram = null, estDeliveryDays = null,
        province = province
    )
}

private fun ShippingAddressResponse.Suburb?.toDistrict(city: City?): District? = run {
    if (this == null) return null
    return District(
        id = id,
        name = name,
        isActive = true,
        city = city
    )
}

private fun ShippingAddressResponse.Area?.toSubDistrict(district: District?): SubDistrict? = run {
    // postCode is taken from the area's own zipcode, not from the address's zipcode.
    if (this == null) return null
    return SubDistrict(
        id = id,
        name = name,
        postCode = zipcode,
        isActive = true,
        district = district
    )
}
