/*
 * Holds one cached wallet voucher, which can be serialized and passed through an Android Parcel,
 * and derives its state flags from the free-text status and the expiry date. The nested converter
 * turns the e-gift list into a JSON string and back with the shared app JSON configuration.
 */
package com.eldarel.wallet.datasource.db.cache.entity.wallet

import android.os.Parcelable

import app.bundle.AppModules

import com.eldarel.common.model.network.response.VoucherListResponse.Egift

import eq.DateConverter
import eq.DateRules

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
@Parcelize
data class Voucher(
    val index: Int,
    val id: Long,
    val walletId: Long,
    val number: String,
    val mId: String,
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
    val archived: Boolean,
    val egiftList: List<Egift>?
) : Parcelable {

    // Converts the e-gift list to and from its JSON string form.
    class EgiftConverter {
        /**
         * Null in gives null out in both directions; a non-null string must hold a JSON array of
         * e-gifts.
         */
        fun decode(json: String?): List<Egift>? = json?.let {
            AppModules.jsonConfig.decodeFromString(
                ListSerializer(Egift.serializer()),
                it
            )
        }

        fun encode(list: List<Egift>?): String? = list?.let {
            AppModules.jsonConfig.encodeToString(
                ListSerializer(Egift.serializer()),
                it
            )
        }
    }

    /**
     * Status matching ignores case, so "Deactivated" also counts; a null status makes every such
     * flag false.
     */
    val isDeactivated: Boolean
        get() = status.equals("deactivated", true)

    val isUsed: Boolean
        get() = status.equals("used", true)

    val isSuspended: Boolean
        get() = status.equals("suspended", true)

    // A missing or unparseable expiry date counts as not expired.
    val isExpired: Boolean
        get() {
            return expiredAt?.let { DateConverter.toUTCDate(it) }?.let { DateRules.isPast(it) } ?: false
        }

    /**
     * Example: a null status with no expiry date gives true, while status "SUSPENDED" gives false
     * whatever the date.
     */
    val isUsable: Boolean
        get() = !isDeactivated && !isSuspended && !isExpired
}
