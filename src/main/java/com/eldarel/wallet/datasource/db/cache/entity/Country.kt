package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A country of the shipping geography (Country table of CacheDatabase; also embedded with a
 * prefix in Province and ShippingAddress).
 */
@Serializable
@Entity
data class Country(
    @PrimaryKey
    val id: Int,
    val name: String,
    val code: String,
    val isActive: Boolean,
) : Parcelable {
    /** The ISO region code, e.g. "ID". */
    val countryCode: String
        get() = code

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country =
            Country(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }
}
