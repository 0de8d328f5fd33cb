/*
 * Writes City into a Parcel by hand and reads it back through CREATOR, field by field in
 * declaration order. Each nullable number or object is preceded by an int flag: 1 followed by the
 * value, or 0 alone. createFromParcel reads that flag first to decide whether a value follows. The
 * nested Province is handled by its own writeToParcel and createFromParcel, so both sides must
 * change together.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A city of the shipping geography with its delivery price (in money or points) and estimated
 * delivery days (City table of CacheDatabase; also embedded with a prefix in District and
 * ShippingAddress).
 */
@Serializable
@Entity
data class City(
    @PrimaryKey
    val id: Int,
    val name: String?,
    val price: Double?,
    val pointProgram: Int?,
    val estDeliveryDays: String?,
    @Embedded(prefix = "province_")
    val province: Province?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // For example, a price of 12.5 writes int 1 and then double 12.5, while a null price
        // writes only int 0.
        price?.also { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        pointProgram?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(estDeliveryDays)
        province?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<City> {
        /**
         * Reads must follow writeToParcel's order exactly, because one skipped or extra read
         * shifts every value after it.
         */
        override fun createFromParcel(parcel: Parcel): City = City(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Province.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
