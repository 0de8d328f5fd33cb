/*
 * Models one voucher from a network response, decoded with kotlinx.serialization, where the
 * nullable fields default to null so missing keys are accepted. Nested Egift entries can also pass
 * through Android Parcels: writeToParcel writes their fields in a fixed order, and the creator
 * reads them back in that same order.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VoucherListResponse(
    val id: Long,
    val walletId: Long,
    val mId: String,
    val number: String,
    val expiredAt: String? = null,
    val usedAt: String? = null,
    val status: String? = null,
    val name: String? = null,
    val type: String? = null,
    val amount: Double? = null,
    val imageUrl: String? = null,
    val maxDiscount: Double? = null,
    val minTransaction: Double? = null,
    val merchantName: String? = null,
    val totalEgift: Int? = null,
    val egiftList: List<Egift>? = null,
) {

    @Serializable
    data class Egift(
        val walletId: Long,
        val number: String,
        val expiredAt: String? = null,
        val status: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order walletId, number, expiredAt, status must match the read order in
         * createFromParcel, or fields are read into the wrong properties.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(walletId)
            out.writeString(number)
            out.writeString(expiredAt)
            out.writeString(status)
        }

        private class EgiftCreator : Parcelable.Creator<Egift> {
            override fun createFromParcel(parcel: Parcel): Egift {
                // The number field is non-null, so a null string read from the parcel throws at
                // the !! operator.
                return Egift(
                    walletId = parcel.readLong(),
                    number = parcel.readString()!!,
                    expiredAt = parcel.readString(),
                    status = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Egift?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Egift> = EgiftCreator()
        }
    }
}
