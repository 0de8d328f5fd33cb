/*
 * Holds a cached wallet card and derives its state from the status text, two activity flags and an
 * optional expiry date. It serializes with kotlinx.serialization and also implements Android
 * Parcelable by hand. writeToParcel and CREATOR must agree on field order and encoding for a card
 * to survive a parcel round trip.
 */
package com.eldarel.wallet.datasource.db.cache.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.model.TadaCurrency
import eq.DateConverter
import eq.DateRules
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val index: Int,
    val id: Long,
    val walletId: Long,
    val number: String,
    val archived: Boolean,
    val programType: String?,
    val isRegister: Boolean,
    val isProgramActive: Boolean,
    val isMerchantActive: Boolean,
    val expiredAt: String?,
    val status: String?,
    val hasExpiry: Boolean,
    val programName: String?,
    val balance: TadaCurrency,
    val isBalanceHide: Boolean,
    val balanceName: String?,
    val cardIcon: String?,
    val image: String?,
    val brand: String?,
    val primaryColor: String?,
    val secondaryColor: String?
) : Parcelable {
    fun isSuspended(): Boolean {
        // The match ignores case, so "Suspended" counts; a null status gives false.
        return status.equals("suspended", true)
    }

    fun isActive(): Boolean {
        // This is true only when both activity flags are set and none of the three status checks
        // holds. For example, status "SUSPENDED" makes it false even with both flags true.
        return isProgramActive && isMerchantActive &&
            !isDeactivated() && !isSuspended() && !isExpired()
    }

    fun isDeactivated(): Boolean {
        return status.equals("deactivated", true)
    }

    fun isExpired(): Boolean {
        // A null expiredAt, or a null result from the conversion, counts as not expired.
        val expiredAt = expiredAt?.let { DateConverter.toDate(it) }
        val isExpired = if (expiredAt == null) false else DateRules.isPast(expiredAt)

        // When hasExpiry is false, a past date is ignored.
        return hasExpiry.and(isExpired)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeLong(id)
        parcel.writeLong(walletId)
        parcel.writeString(number)
        // Booleans are written as 1 or 0, and CREATOR reads any nonzero int as true.
        parcel.writeInt(if (archived) 1 else 0)
        parcel.writeString(programType)
        parcel.writeInt(if (isRegister) 1 else 0)
        parcel.writeInt(if (isProgramActive) 1 else 0)
        parcel.writeInt(if (isMerchantActive) 1 else 0)
        parcel.writeString(expiredAt)
        parcel.writeString(status)
        parcel.writeInt(if (hasExpiry) 1 else 0)
        parcel.writeString(programName)
        parcel.writeParcelable(balance, flags)
        parcel.writeInt(if (isBalanceHide) 1 else 0)
        parcel.writeString(balanceName)
        parcel.writeString(cardIcon)
        parcel.writeString(image)
        parcel.writeString(brand)
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // Fields are read in exactly the order writeToParcel wrote them; reordering either
                // side shifts every later value. number and balance are forced with !!, so a null
                // read there throws.
                return Card(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable(Card::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                // Returns an empty array of the requested size, all entries null.
                return arrayOfNulls(size)
            }
        }
    }
}
