/*
 * Rebuilds a ShippingAddress from a Parcel by reading its fields in exactly the order
 * ShippingAddress.writeToParcel writes them, turning each presence flag into null or a value.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Each nullable non-string field starts with a flag int: 0 yields null and reads nothing more,
 * otherwise the value follows, so the pair 1,0 for defaultAddress gives false.
 */
class ShippingAddressCreator : Parcelable.Creator<ShippingAddress> {
    /**
     * Kotlin evaluates these named arguments in the order written, so the line order is the read
     * order and must mirror the writer.
     */
    override fun createFromParcel(parcel: Parcel) = ShippingAddress(
        id = parcel.readInt(),
        address = parcel.readString(),
        addressType = parcel.readString(),
        city = parcel.readString(),
        cityId = parcel.readInt(),
        areaId = if (parcel.readInt() == 0) null else parcel.readInt(),
        suburbId = if (parcel.readInt() == 0) null else parcel.readInt(),
        provinceId = if (parcel.readInt() == 0) null else parcel.readInt(),
        country = if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
        countryId = if (parcel.readInt() == 0) null else parcel.readInt(),
        province = if (parcel.readInt() == 0) null else Province.CREATOR.createFromParcel(parcel),
        cityObj = if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
        district = if (parcel.readInt() == 0) null else District.CREATOR.createFromParcel(parcel),
        subDistrict = if (parcel.readInt() == 0) null else SubDistrict.CREATOR.createFromParcel(parcel),
        createdAt = parcel.readString(),
        defaultAddress = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        phone = parcel.readString(),
        recipientName = parcel.readString(),
        userId = if (parcel.readInt() == 0) null else parcel.readInt(),
        zipcode = parcel.readString(),
        email = parcel.readString(),
        latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
        longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
    )

    /**
     * Android uses this to size arrays of parcelled addresses, and every entry starts as null.
     */
    override fun newArray(size: Int): Array<ShippingAddress?> = arrayOfNulls(size)
}
