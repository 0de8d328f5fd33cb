/*
 * Holds one balance entry decoded by kotlinx.serialization under the JSON keys named in each
 * SerialName, and passes it between Android components as a Parcelable. Derived properties read
 * the raw fields: expiry checks parse expiryDate, while availability and stamps detection use the
 * type and flags. writeToParcel and BalanceModelCreator must stay in lockstep, because a Parcel
 * has no field names and each read consumes the next written value.
 */
package com.eldarel.wallet.datasource.model

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.model.TadaCurrency
import eq.DateConverter
import eq.DateRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import qn.DateFormatPatterns
import qn.DateParser
import app.analytics.DateDisplay

/**
 * Currency is read from the key "value2", not "value"; listBalance and currency have no defaults,
 * so both are required in the JSON and in direct constructor calls.
 */
@Serializable
class BalanceModel(
    @SerialName("id")
    var balanceId: Int = 0,
    @SerialName("type")
    var balanceType: String? = null,
    @SerialName("isWallet")
    private var wallet: Boolean = false,
    @SerialName("value")
    var balanceValue: String? = null,
    @SerialName("expiry")
    var expiryDate: String? = null,
    @SerialName("expiryBalance")
    var expiryBalance: String? = null,
    @SerialName("isPoint")
    private val point: Boolean = false,
    @SerialName("hasExpiry")
    var hasExpiry: Boolean? = null,
    @SerialName("show")
    var show: Boolean = false,
    @SerialName("multiple")
    var multiple: Boolean = false,
    @SerialName("textAmount")
    val textAmount: String? = null,
    @SerialName("realValue")
    var realValue: Double = 0.0,
    @SerialName("listBalance")
    val listBalance: List<CardDetailResponse.BalanceList>?,
    @SerialName("value2")
    private val currency: TadaCurrency
) : Parcelable {

    /**
     * Case-insensitive substring match, so "Stamps" or "STAMPS_CARD" both count; a null type gives
     * false.
     */
    val isStampsType get() = balanceType?.contains("stamps", ignoreCase = true) == true

    /**
     * True only when hasExpiry is null or false and both show and multiple are true; for example
     * hasExpiry=null, show=true, multiple=true gives true.
     */
    val isAvailable: Boolean
        get() = hasExpiry != true && show && multiple

    /**
     * Returns an empty string when expiryDate is null or when parsing or formatting throws, so
     * callers never get an exception from it.
     */
    fun formatExpiryDate(): String {
        return try {
            if (expiryDate == null) ""
            else {
                DateParser.parse(DateFormatPatterns.factory.ofPattern("dd/MM/YYYY"), expiryDate ?: "").let {
                    DateDisplay.format(DateParser.atZone(DateConverter.instance.currentZone(), it))
                } ?: "-"
            }
        } catch (e: Exception) {
            ""
        }
    }

    var isWallet: Boolean
        get() = wallet
        set(value) {
            wallet = value
        }
    val isPoint get() = point
    /**
     * Unlike isExpiredDate, this converts through DateConverter.toDateTime rather than the fixed
     * pattern; a null expiryDate gives false.
     */
    val isExpired
        get() = expiryDate?.let { DateConverter.instance.toDateTime(it) }
            ?.let { DateRules.isBeforeNow(it) } ?: false
    /**
     * Parses with the same pattern as formatExpiryDate; a null date or any parse failure counts as
     * not expired.
     */
    val isExpiredDate
        get() = expiryDate?.let {
            try {
                DateRules.isBeforeNow(DateParser.parse(DateFormatPatterns.factory.ofPattern("dd/MM/YYYY"), it))
            } catch (e: Exception) {
                false
            }
        } ?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(balanceId)
        dest.writeString(balanceType)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (wallet) 1 else 0)
        dest.writeString(balanceValue)
        dest.writeString(expiryDate)
        dest.writeString(expiryBalance)
        dest.writeInt(if (point) 1 else 0)
        // Nullable values are written as a presence flag followed by the value
        if (hasExpiry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: false is written as 1 then 0, true as 1 then 1, and null as a lone 0.
            dest.writeInt(if (hasExpiry == true) 1 else 0)
        }
        dest.writeInt(if (show) 1 else 0)
        dest.writeInt(if (multiple) 1 else 0)
        dest.writeString(textAmount)
        dest.writeDouble(realValue)
        // A list of two items is written as 1, 2, then the two parcelables; null is a single 0.
        if (listBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listBalance.size)
            listBalance.forEach { item ->
                dest.writeParcelable(item, flags)
            }
        }
        // Written last because the reader expects it last and asserts it non-null with !!.
        dest.writeParcelable(currency, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceModel> = BalanceModelCreator()
    }

    private class BalanceModelCreator : Parcelable.Creator<BalanceModel> {
        override fun createFromParcel(parcel: Parcel): BalanceModel {
            return BalanceModel(
                balanceId = parcel.readInt(),
                balanceType = parcel.readString(),
                wallet = parcel.readInt() != 0,
                balanceValue = parcel.readString(),
                expiryDate = parcel.readString(),
                expiryBalance = parcel.readString(),
                point = parcel.readInt() != 0,
                hasExpiry = when (parcel.readInt()) {
                    // A 0 flag means no second int follows, so nothing more is read for this
                    // field.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                show = parcel.readInt() != 0,
                multiple = parcel.readInt() != 0,
                textAmount = parcel.readString(),
                realValue = parcel.readDouble(),
                listBalance = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val listBalance = arrayListOf<CardDetailResponse.BalanceList?>()
                        // The size written by writeToParcel decides how many parcelables are read,
                        // so an empty list round-trips as flag 1 and size 0.
                        val listSize = parcel.readInt()
                        repeat(listSize) {
                            listBalance.add(parcel.readParcelable<CardDetailResponse.BalanceList>(BalanceModel::class.java.classLoader))
                        }
                        @Suppress("UNCHECKED_CAST")
                        listBalance as List<CardDetailResponse.BalanceList>
                    }
                },
                currency = parcel.readParcelable(BalanceModel::class.java.classLoader)!!
            )
        }

        /**
         * Needed by Parcelable.Creator to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BalanceModel?> {
            return arrayOfNulls(size)
        }
    }
}
