/*
 * Flattens a sub-district into a Parcel and rebuilds it in the same order: id, name, isActive,
 * postCode, then an int flag and the district's fields. Changing one side without the other
 * misreads every value after the change.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import kotlinx.serialization.Serializable

/**
 * A sub-district (area) with its post code, within a district; stored embedded (prefix
 * subDistrict_) in ShippingAddress.
 */
@Serializable
data class SubDistrict(
    val id: Int,
    val name: String?,
    val isActive: Boolean,
    val postCode: String?,
    @Embedded(prefix = "district_")
    val district: District?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The Boolean is written as an int, and createFromParcel takes any nonzero value as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(postCode)
        // A lone 0 marks a missing district, so no district fields follow it in the Parcel.
        district?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubDistrict> {
        override fun createFromParcel(parcel: Parcel): SubDistrict = SubDistrict(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else District.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<SubDistrict?> = arrayOfNulls(size)
    }
}
