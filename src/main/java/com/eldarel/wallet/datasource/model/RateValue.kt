package com.eldarel.wallet.datasource.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An amount in a fee or payment row: value is what is summed. Fixed is a set amount, Undefined an
 * amount the server computed; Balance and Price are what a payment method holds and what it is
 * asked to pay.
 */
sealed class RateValue : Parcelable {
    abstract val value: Double

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
    }

    class Fixed(override val value: Double) : RateValue() {
        companion object CREATOR : Parcelable.Creator<Fixed> {
            override fun createFromParcel(parcel: Parcel) = Fixed(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Fixed?>(size)
        }
    }

    class Undefined(override val value: Double) : RateValue() {
        companion object CREATOR : Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel) = Undefined(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Undefined?>(size)
        }
    }

    class Balance(val amount: Double) : RateValue() {
        override val value: Double get() = amount

        companion object CREATOR : Parcelable.Creator<Balance> {
            override fun createFromParcel(parcel: Parcel) = Balance(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Balance?>(size)
        }
    }

    class Price(val amount: Double) : RateValue() {
        override val value: Double get() = amount

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) = Price(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Price?>(size)
        }
    }
}
