/*
 * Describes one wallet entry decoded from snake_case JSON with kotlinx.serialization, plus its
 * nested e-gift entries, which can also be passed through an Android Parcel. Derived getters turn
 * the raw text fields into flags and a display number.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mId and walletId have no defaults, so decoding needs those keys; any other absent key takes
 * its default.
 */
@Serializable
data class WalletResponse(
    val balance: Double? = 0.0,
    @SerialName("balance_name")
    val balanceName: String? = null,
    @SerialName("balance_type")
    val balanceType: String? = null,
    val brand: String? = null,
    @SerialName("convert_reward") val convertReward: Boolean = false,
    @SerialName("expired_date") val expiredDate: String? = null,
    @SerialName("group_name") val groupName: String? = null,
    @SerialName("has_expiry") val hasExpiry: Boolean = false,
    val image: String? = null,
    val imageUrl: String? = null,
    val isBalance: Boolean = false,
    val isBalanceHide: Boolean = false,
    val isMerchantActive: Boolean = true,
    val isProgramActive: Boolean = true,
    val isRegister: Boolean = false,
    @SerialName("m_id") val mId: String,
    val notes: String? = null,
    val number: String? = null,
    val pin: String? = null,
    @SerialName("point_rate") val pointRate: Double? = null,
    @SerialName("product_type") val productType: String? = null,
    @SerialName("program_id") val programId: String? = null,
    @SerialName("program_name") val programName: String? = null,
    val status: String? = null,
    val egiftList: List<EgiftList>? = listOf(),
    @SerialName("wallet_id") val walletId: Long,
    @SerialName("egift_master_id") val egiftMasterId: Int? = null,
    val cardIcon: String? = null,
    val iconUrl: String? = null,
) {
    /**
     * number and walletId have no defaults, so each e-gift entry must carry them.
     */
    @Serializable
    @Parcelize
    data class EgiftList(
        @SerialName("expired_date") val expiredDate: String?,
        val number: String,
        val status: String? = null,
        @SerialName("wallet_id") val walletId: Long,
        val isReachLimitDailyUsage: Boolean = false
    ): Parcelable {
        // State flags derived from the status text, case-insensitive
        @IgnoredOnParcel
        val isUsed = status.equals("used", true)

        /**
         * Body properties are not parceled; after unparceling they are rebuilt from the restored
         * status.
         */
        @IgnoredOnParcel
        val isSuspended = status.equals("suspended", true)

        @IgnoredOnParcel
        val isDeactivated = status.equals("deactivated", true)

        /**
         * A null status leaves every flag false; "EXPIRED" sets only isExpired.
         */
        @IgnoredOnParcel
        val isExpired = status.equals("expired", true)
    }

    /**
     * Matches anywhere in the text, ignoring case, so "Loyalty Points" gives true; a null
     * balanceType gives false through the == true check.
     */
    val isPointType: Boolean get() = balanceType?.contains("point", true) == true

    // Number of the first e-gift, or "0" when there is none
    val firstEgiftNumber: String get() = egiftList?.getOrNull(0)?.number ?: "0"
}
