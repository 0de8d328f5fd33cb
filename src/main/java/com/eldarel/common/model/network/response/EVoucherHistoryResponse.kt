/*
 * Holds one e-voucher transaction as decoded by kotlinx.serialization, and lets it pass between
 * Android components as a Parcelable. The three nested types (card program, merchant, store
 * rating) do not write headers of their own. Their fields go straight into the parent's parcel,
 * after an int flag where 0 means null and 1 means present. Nullable numbers use the same flag
 * scheme. Each CREATOR reads values back in exactly the order writeToParcel wrote them, so any
 * change to one side needs the same change to the other.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * E-voucher transaction history response
 *
 * A transaction log for an e-voucher.
 */
@Serializable
data class EVoucherHistoryResponse(
    val id: Long = 0L,

    val trxNo: String? = null,

    val trxTime: String? = null,

    val cardNo: String? = null,

    val trxAmount: Double = 0.0,

    val trxAmountType: String? = null,

    val trxType: String? = null,

    val balance: Double? = 0.0,

    val balanceType: String? = null,

    val trxStatus: String? = null,

    val description: String? = null,

    val store: String? = null,

    val approvalCode: String? = null,

    @SerialName("CardProgram")
    val program: CardProgram? = null,

    @SerialName("Merchant")
    val merchant: Merchant? = null,

    val externalCodes: List<String> = listOf(),

    val imageUrl: String? = null,

    @SerialName("StoreRating")
    val storeRating: StoreRating? = null
) : Parcelable {

    /**
     * Date part of trxTime, or "-" when there is none.
     */
    val date = trxTime?.split("T")?.get(0) ?: "-"

    /**
     * Only the two listed trxType values count as expired; any other value, including null, gives
     * false. Like date, this is set when the object is built, so it is worked out again after
     * unparcelling and is never written to the parcel.
     */
    val isExpired: Boolean = trxType == "expired" || trxType == "expiredEgift"

    @Serializable
    data class CardProgram(
        val productType: String? = null,
        val name: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The two strings go out in constructor order, which is the order the CREATOR below reads
         * them back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productType)
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CardProgram> {
                // The reads are positional, so the first string becomes productType and the second
                // becomes name.
                override fun createFromParcel(parcel: Parcel) =
                    CardProgram(parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<CardProgram?>(size)
            }
        }
    }

    @Serializable
    data class Merchant(
        val name: String? = null,
        val location: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes name and then location, matching the positional read in the CREATOR below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(location)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Merchant> {
                override fun createFromParcel(parcel: Parcel) =
                    Merchant(parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Merchant?>(size)
            }
        }
    }

    @Serializable
    data class StoreRating(
        val eligible: Boolean? = null,
        val rate: Int? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Each nullable field becomes a presence int, followed by its value only when present.
            // For example, eligible=true and rate=null write the ints 1, 1, 0.
            if (eligible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (eligible) 1 else 0)
            }
            if (rate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rate)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StoreRating> {
                // A presence flag of 0 gives null with no value read. Otherwise the next int is
                // read as the value, and any nonzero int means eligible is true.
                override fun createFromParcel(parcel: Parcel) = StoreRating(
                    when (parcel.readInt()) { 0 -> null else -> parcel.readInt() != 0 },
                    when (parcel.readInt()) { 0 -> null else -> parcel.readInt() },
                )

                override fun newArray(size: Int) = arrayOfNulls<StoreRating?>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(trxNo)
        out.writeString(trxTime)
        out.writeString(cardNo)
        out.writeDouble(trxAmount)
        out.writeString(trxAmountType)
        out.writeString(trxType)
        // A nullable Double has no native parcel form, so a presence flag comes first and the
        // value is written only when the flag is 1.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(balance)
        }
        out.writeString(balanceType)
        out.writeString(trxStatus)
        out.writeString(description)
        out.writeString(store)
        out.writeString(approvalCode)
        // The nested object writes its fields inline after the flag. That is why the reader calls
        // CardProgram.CREATOR.createFromParcel directly instead of reading a typed Parcelable.
        if (program == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            program.writeToParcel(out, flags)
        }
        if (merchant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            merchant.writeToParcel(out, flags)
        }
        // externalCodes is never null here, so a list is always written. That is why the reader
        // can safely use !! on createStringArrayList.
        out.writeStringList(externalCodes)
        out.writeString(imageUrl)
        if (storeRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeRating.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR = object : Parcelable.Creator<EVoucherHistoryResponse> {
            // The constructor arguments are positional and must match both the field order in
            // writeToParcel and the order of the constructor's parameters. The derived properties
            // date and isExpired are rebuilt from trxTime and trxType during construction.
            override fun createFromParcel(parcel: Parcel) = EVoucherHistoryResponse(
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readDouble(), parcel.readString(), parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                },
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) { 0 -> null else -> CardProgram.CREATOR.createFromParcel(parcel) },
                when (parcel.readInt()) { 0 -> null else -> Merchant.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                parcel.readString(),
                when (parcel.readInt()) { 0 -> null else -> StoreRating.CREATOR.createFromParcel(parcel) },
            )

            override fun newArray(size: Int) = arrayOfNulls<EVoucherHistoryResponse?>(size)
        }
    }
}
