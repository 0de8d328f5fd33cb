/*
 * Flattens a province into a Parcel and rebuilds it from one. writeToParcel and createFromParcel
 * must follow the same order: id, name, then an int flag and the country's own fields. If one side
 * changes without the other, every later read shifts.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import kotlinx.serialization.Serializable

/**
 * A province with its country; stored embedded (prefix province_) in City and ShippingAddress.
 */
@Serializable
data class Province(
    val id: Int,
    val name: String?,
    @Embedded(prefix = "country_")
    val country: Country?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Writes 1 followed by the country's fields, or only 0 when country is null;
        // createFromParcel reads this flag to decide whether to call Country.createFromParcel.
        country?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Province> {
        override fun createFromParcel(parcel: Parcel): Province = Province(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Country.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Province?> = arrayOfNulls(size)
    }
}
