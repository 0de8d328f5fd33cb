/*
 * Writes District into a Parcel by hand in the same order CREATOR reads it back: id, name,
 * isActive as 1 or 0, then a presence flag. When that flag is 1, the nested City follows, written
 * by City's own writeToParcel.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import kotlinx.serialization.Serializable

/**
 * A district (suburb) within a city; stored embedded (prefix district_) in ShippingAddress and in
 * SubDistrict.
 */
@Serializable
data class District(
    val id: Int,
    val name: String?,
    val isActive: Boolean,
    @Embedded(prefix = "city_")
    val city: City?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (isActive) 1 else 0)
        city?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<District> {
        /**
         * Any nonzero int reads back as isActive true. A city flag of 0 gives a null city without
         * reading further.
         */
        override fun createFromParcel(parcel: Parcel): District = District(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else City.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<District?> = arrayOfNulls(size)
    }
}
