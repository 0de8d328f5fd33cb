/*
 * Holds one wallet card or eGift voucher record that can be passed as a Parcelable and serialized,
 * with status and expiry helpers. isUsable needs both active flags, a status other than
 * deactivated or suspended, and a result of false from isExpired, which reads expiredDate and
 * productType.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.wallet.model.TadaCurrency
import eq.DateConverter
import eq.DateRules
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Wallet(
    val id: Long,

    val balance: Double?,

    val balanceName: String?,

    val balanceType: String?,

    val brand: String?,

    val convertReward: Boolean,

    val expiredDate: String?,

    val groupName: String?,

    val hasExpiry: Boolean,

    val archived: Boolean,

    val image: String?,

    val isBalance: Boolean = false,

    val isBalanceHide: Boolean = false,

    val isMerchantActive: Boolean = false,

    val isProgramActive: Boolean = false,

    val isRegister: Boolean = false,

    val mId: String,

    val notes: String?,

    val number: String,

    val pin: String?,

    val pointRate: Double?,

    val productType: String?,

    val programId: String?,

    val programName: String?,

    val status: String?,

    val pageKey: Int,

    val egiftMasterId: Int?,

    val egiftQuantity: Int = 0,

    val egiftList: List<WalletResponse.EgiftList>? = null,

    val cardIcon: String?,

    val position: Long,

    val balance2: TadaCurrency
) : Parcelable {

    enum class ItemType(private val string: String) {
        Voucher("eGift"),
        Card("Card");
    }

    /**
     * Matching ignores case, and a null status makes each of these checks false.
     */
    fun getIsDeactivated(): Boolean = status.equals("deactivated", true)
    fun getIsSuspended(): Boolean = status.equals("suspended", true)
    fun getIsUsed(): Boolean = status.equals("used", true)
    fun isUsable(): Boolean =
        this.isProgramActive && this.isMerchantActive
            && !getIsDeactivated()
            && !getIsSuspended()
            && !isExpired()

    // eGift products expire by date alone; other products only when hasExpiry is set
    fun isExpired(): Boolean {
        // A null expiredDate gives no date, so the record counts as not expired.
        val currentDate = expiredDate?.let { DateConverter.parse(it) }
        val isExpired = if (currentDate == null) false else DateRules.isPast(currentDate)
        // The match ignores case, so "EGIFT" also takes this path, and a null productType goes to
        // the else branch.
        return if (productType.equals("eGift", true)) {
            isExpired
        } else {
            // For example, a past date with hasExpiry false still returns false.
            hasExpiry && isExpired
        }
    }
}
