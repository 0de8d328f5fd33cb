/*
 * Describes a shipping address with nested region objects, contact details and coordinates,
 * serializable through kotlinx.serialization and as an Android Parcelable. writeToParcel flattens
 * the fields in a fixed order, and ShippingAddressCreator, exposed as CREATOR, must read them back
 * in that same order.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    val id: Int,
    val address: String? = null,
    val addressType: String? = null,
    val city: String? = null,
    val cityId: Int,
    val areaId: Int? = null,
    val suburbId: Int? = null,
    val provinceId: Int?,
    val country: Country?,
    val countryId: Int?,
    val province: Province?,
    val cityObj: City?,
    val district: District?,
    val subDistrict: SubDistrict?,
    val createdAt: String? = null,
    val defaultAddress: Boolean? = false,
    @get:JvmName("getIsSelected")
    val isSelected: Boolean? = false,
    val phone: String? = null,
    val recipientName: String? = null,
    val userId: Int? = null,
    val zipcode: String? = null,
    val email: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
): Parcelable {
    // Indonesian addresses need city, district and sub-district; others need coordinates.
    val isIncomplete: Boolean
        get() = if (countryId == 1 || country?.countryCode == "ID") {
            city == null || district == null || subDistrict == null
        } else {
            // Outside that case one missing coordinate is enough: latitude 1.5 with longitude null
            // gives true.
            latitude == null || longitude == null
        }

    /**
     * Zero reports that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0
    /**
     * This write order is the wire format; changing it without the same change in
     * ShippingAddressCreator shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeString(addressType)
        parcel.writeString(city)
        parcel.writeInt(cityId)
        // Nullable numbers use a presence flag: areaId 7 writes 1 then 7, while null writes only
        // 0, so the reader checks the flag before reading a value.
        areaId?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        suburbId?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        provinceId?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Nested objects follow their flag with their own writeToParcel output, which the matching
        // CREATOR must consume in full.
        country?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        countryId?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        province?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        cityObj?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        district?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        subDistrict?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(createdAt)
        // Booleans take two ints when present: false writes 1 then 0, true writes 1 then 1, and
        // null writes a single 0.
        defaultAddress?.also { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        isSelected?.also { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(phone)
        parcel.writeString(recipientName)
        userId?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(zipcode)
        parcel.writeString(email)
        latitude?.also { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        longitude?.also { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
    }
    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Android Parcelable mechanism looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = ShippingAddressCreator()
    }
}
