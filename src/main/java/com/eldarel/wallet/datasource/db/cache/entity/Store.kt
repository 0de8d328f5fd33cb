/*
 * Holds a store record with optional location details and makes it Parcelable by hand, with value
 * equality over all ten fields. writeToParcel and createFromParcel must use the same order: id,
 * sId, the active flag, address, coordinate, the distance flag, then latitude, location, longitude
 * and brand. Each nullable Boolean and Double is preceded by a presence int, so null can be told
 * apart from a value.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * equals, hashCode and toString are written out by hand, so a new field must be added to each of
 * them and to both parcel methods.
 */
class Store(
    val id: Int,
    val sId: String,
    val active: Boolean?,
    val address: String?,
    val coordinate: String?,
    val distance: Double?,
    val latitude: String?,
    val location: String?,
    val longitude: String?,
    val brand: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Store) return false

        if (id != other.id) return false
        if (sId != other.sId) return false
        if (active != other.active) return false
        if (address != other.address) return false
        if (coordinate != other.coordinate) return false
        if (distance != other.distance) return false
        if (latitude != other.latitude) return false
        if (location != other.location) return false
        if (longitude != other.longitude) return false
        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash seeded with id; null fields add 0, consistent with equals
        // comparing every field.
        var result = id
        result = 31 * result + sId.hashCode()
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (coordinate?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Store(id=$id, sId=$sId, active=$active, address=$address, coordinate=$coordinate, distance=$distance, latitude=$latitude, location=$location, longitude=$longitude, brand=$brand)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(sId)
        // active takes one or two ints: a single 0 for null, or 1 followed by 1 or 0. For example,
        // active=false writes 1, 0.
        out.writeInt(
            when (active) {
                null -> 0
                else -> 1
            }
        )
        if (active != null) {
            out.writeInt(when(active) {
                false -> 0
                else -> 1
            })
        }
        out.writeString(address)
        out.writeString(coordinate)

        out.writeInt(
            when (distance) {
                null -> 0
                else -> 1
            }
        )

        if (distance != null) out.writeDouble(distance)

        out.writeString(latitude)
        out.writeString(location)
        out.writeString(longitude)
        out.writeString(brand)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Store> {
        /**
         * Reads in write order; the presence int decides whether a second value follows, so ints
         * 1, 0 give active false and a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): Store = Store(
            parcel.readInt(),
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            address = parcel.readString(),
            coordinate = parcel.readString(),
            distance = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readDouble()
            },
            latitude = parcel.readString(),
            location = parcel.readString(),
            longitude = parcel.readString(),
            brand = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Store?> = arrayOfNulls(size)
    }
}
