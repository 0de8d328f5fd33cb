package com.eldarel.wallet.model

import android.os.Parcelable
import androidx.room.TypeConverter
import app.bundle.AppModules
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount together with what it counts: money (Balance), loyalty points (Point) or stamps
 * (Stamp). kind says whether it is something held (BALANCE) or asked (PRICE); rate is the
 * points-to-money rate when one applies.
 */
@Serializable
sealed class TadaCurrency : Parcelable {
    abstract val value: Double
    abstract val kind: CurrencyKind
    abstract val rate: Double?

    enum class CurrencyKind { BALANCE, PRICE }

    @Parcelize
    @Serializable
    @SerialName("point")
    data class Point(
        override val value: Double,
        override val kind: CurrencyKind,
        override val rate: Double? = null
    ) : TadaCurrency()

    /** Money; hint is the number of decimals to show, when known. */
    @Parcelize
    @Serializable
    @SerialName("balance")
    data class Balance(
        override val value: Double,
        override val kind: CurrencyKind,
        override val rate: Double? = null,
        val hint: Int? = null
    ) : TadaCurrency()

    @Parcelize
    @Serializable
    @SerialName("stamp")
    data class Stamp(
        override val value: Double,
        override val kind: CurrencyKind,
        override val rate: Double? = null
    ) : TadaCurrency()

    /** Collects the parts of an amount and builds it. */
    class Builder {
        var value: Double = 0.0
        var kind: CurrencyKind = CurrencyKind.BALANCE
        var rate: Double? = null
        var isPoint: Boolean = false

        fun build(): TadaCurrency = if (isPoint) Point(value, kind, rate) else Balance(value, kind, rate)
    }

    /** Stores an amount in one text column (JSON) and reads it back. */
    class CurrencyConverter {
        @TypeConverter
        fun encode(currency: TadaCurrency?): String? =
            currency?.let { AppModules.jsonConfig.encodeToString(serializer(), it) }

        @TypeConverter
        fun decode(value: String?): TadaCurrency? =
            value?.let { runCatching { AppModules.jsonConfig.decodeFromString(serializer(), it) }.getOrNull() }
    }

    companion object {
        /**
         * The price of a catalog item: in points when the program converts it (pointProgram is the
         * amount in points), else in money with the currency's precision.
         */
        fun create(
            value: Double,
            pointProgram: Double?,
            exchangeRate: Double?,
            isBuy: Boolean,
            code: String?,
            precision: Int?
        ): TadaCurrency = if (pointProgram != null && !isBuy) {
            Point(pointProgram, CurrencyKind.PRICE, exchangeRate)
        } else {
            Balance(value, CurrencyKind.PRICE, exchangeRate, precision)
        }
    }
}
