/*
 * Holds one shipping option and derives its delivery time, effective price and distance coverage
 * through computed properties, so each read recomputes from the stored fields. It is passed
 * through Android Parcels field by field: each nullable number is preceded by an int flag, 0 for
 * null and 1 for present. writeToParcel and createFromParcel must keep the same field order, or
 * values shift into the wrong fields.
 */
package shipping

import android.os.Parcel
import android.os.Parcelable

data class ShippingMethod(
    val shipment: ShipmentSource,
    val type: String?,
    val logistic: String? = null,
    val shippingMethod: String? = null,
    val name: String? = null,
    val pointProgram: Double? = null,
    val price: Double,
    val minDay: Int? = null,
    val maxDay: Int? = null,
    val minPrice: Double? = null,
    val maxDistance: Double? = null,
    val rateId: Int? = null,
    val distanceInKm: Int? = null,
) : Parcelable {

    /**
     * Missing days count as -1; a type of "instant" or "same_day" wins regardless of days. Min 2
     * and max 5 give DayRangeTime(2, 5); min 2 with no max gives UnspecifiedTime.
     */
    val deliveryTime: DeliveryTime
        get() {
            val maxDays = this.maxDay ?: -1
            val minDays = this.minDay ?: -1
            return when {
                this.type == "instant" -> DeliveryTime.InstantTime()
                this.type == "same_day" -> DeliveryTime.SameDayTime()
                maxDays > minDays -> DeliveryTime.DayRangeTime(minDays, maxDays)
                (maxDays != -1) and (minDays != -1) -> {
                    if (maxDays == minDays) DeliveryTime.ExactDayTime(maxDays)
                    else DeliveryTime.UnspecifiedTime()
                }

                else -> DeliveryTime.UnspecifiedTime()
            }
        }

    /**
     * Raises price to minPrice when that is higher, e.g. price 8.0 with minPrice 10.0 gives 10.0.
     */
    val effectivePrice: Double
        get() {
            return maxOf(this.price, this.minPrice ?: 0.0)
        }

    /**
     * Only a set maxDistance can reject; a missing distanceInKm counts as 0. maxDistance 10.0 with
     * distanceInKm 12 gives DistanceNotCovered.
     */
    val coverage: DeliveryCoverage
        get() {
            val maxDistance = this.maxDistance
            if (maxDistance != null) {
                val distanceInKm = this.distanceInKm ?: 0
                if (distanceInKm > maxDistance) {
                    return DeliveryCoverage.DistanceNotCovered
                }
            }

            return DeliveryCoverage.Allowed
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name and restored with valueOf, so renaming a ShipmentSource
        // constant breaks reading such parcels.
        dest.writeString(shipment.name)
        dest.writeString(type)
        dest.writeString(logistic)
        dest.writeString(shippingMethod)
        dest.writeString(name)
        // Flag 0 marks null and is read back without a following value; flag 1 precedes the value.
        if (pointProgram == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(pointProgram)
        }
        // price is non-nullable, so it is written without a flag.
        dest.writeDouble(price)
        if (minDay == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(minDay)
        }
        if (maxDay == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(maxDay)
        }
        if (minPrice == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(minPrice)
        }
        if (maxDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxDistance)
        }
        if (rateId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(rateId)
        }
        if (distanceInKm == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(distanceInKm)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Used to regenerate object.
         * You must use a static CREATOR field that implements the android.os.Parcelable.Creator interface
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethod> =
            object : Parcelable.Creator<ShippingMethod> {
                override fun createFromParcel(parcel: Parcel): ShippingMethod {
                    // Arguments are positional in constructor order, matching the write order
                    // exactly.
                    return ShippingMethod(
                        ShipmentSource.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ShippingMethod?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * These are plain classes rather than objects, so two instances never compare equal; callers
     * should branch with type checks.
     */
    sealed class DeliveryTime {
        class ExactDayTime(val day: Int) : DeliveryTime()
        class DayRangeTime(val minDay: Int, val maxDay: Int) : DeliveryTime()
        class SameDayTime : DeliveryTime()
        class InstantTime : DeliveryTime()
        class UnspecifiedTime : DeliveryTime()
    }

    enum class DeliveryCoverage {
        Allowed,
        DistanceNotCovered
    }
}
