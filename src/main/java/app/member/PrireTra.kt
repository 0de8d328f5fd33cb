/*
 * Makes an immutable listing record passable through Android Parcels, so it can travel in Intents
 * or Bundles. The secondary constructor reads fields in the same order that writeToParcel writes
 * them, and CREATOR hands that constructor to the framework. Nullable Boolean and Double fields
 * carry a presence flag, while nullable Strings rely on Parcel's own null handling.
 */
package app.member

import android.os.Parcel
import android.os.Parcelable

data class PrireTra(
    val id: Int,
    val countryCode: String?,
    val categoryId: Int,
    val categoryName: String,
    val iconUrl: String?,
    val isLocked: Boolean,
    val isSubscription: Boolean,
    val merchantName: String?,
    val programId: String?,
    val programName: String?,
    val subscriptionPriceTag: String?,
    val updatedAt: String?,
    val createdAt: String?,
    val registered: Boolean?,
    val index: Int,
    val customerBenefit: String?,
    val distance: Double?
) : Parcelable {
    /**
     * Read order must mirror writeToParcel exactly; reordering or adding a field on only one side
     * shifts every later read. categoryName is asserted non-null with !!, matching its non-null
     * type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(countryCode)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(iconUrl)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (isSubscription) 1 else 0)
        parcel.writeString(merchantName)
        parcel.writeString(programId)
        parcel.writeString(programName)
        parcel.writeString(subscriptionPriceTag)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        // A presence flag precedes each nullable value
        if (registered == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (registered) 1 else 0)
        }
        parcel.writeInt(index)
        parcel.writeString(customerBenefit)
        // An absent distance writes only 0, while a present one writes 1 then the value, so 2.5
        // becomes 1 followed by 2.5.
        if (distance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrireTra> {
        override fun createFromParcel(parcel: Parcel): PrireTra {
            return PrireTra(parcel)
        }

        override fun newArray(size: Int): Array<PrireTra?> {
            return arrayOfNulls(size)
        }
    }
}
