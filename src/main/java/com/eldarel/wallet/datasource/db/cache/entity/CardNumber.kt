/*
 * Wraps a card number string so it can cross Parcel boundaries, comparing and hashing by that
 * string and printing as the bare number; it is written as a single string and CREATOR rebuilds it
 * from that string.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable

class CardNumber(val number: String) : Parcelable {

    override fun toString(): String {
        return number
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardNumber) return false

        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<CardNumber> {
        override fun createFromParcel(parcel: Parcel): CardNumber {
            // The !! requires a non-null string at this read position, so a parcel holding null
            // here throws instead of producing a CardNumber.
            return CardNumber(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardNumber?> {
            return arrayOfNulls(size)
        }
    }


}
