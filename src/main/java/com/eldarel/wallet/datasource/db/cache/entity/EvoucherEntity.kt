/*
 * Holds one cached e-voucher with its program, merchant and status details, and flattens it to and
 * from a Parcel by hand. writeToParcel and the Parcel constructor must keep exactly the same field
 * order, because the Parcel carries no field names. Each nullable number and the egift list is
 * preceded by a 0/1 presence flag. The status flags are computed once, at construction, from
 * status and the activity booleans.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.WalletResponse

data class EvoucherEntity(
    val number: String,
    val cardNumber: String = "null",
    val mId: String,
    val brand: String? = null,
    val name: String? = null,
    val programName: String? = null,
    val overview: String? = null,
    val termCondition: String? = null,
    val approvalCode: String? = null,
    val image: String? = null,
    val isExpired: Boolean = false,
    val status: String? = null,
    val isProgramActive: Boolean = false,
    val isMerchantActive: Boolean = false,
    val evoucherSourceType: String? = null,
    val extraSales: Boolean = false,
    val subscriptionId: Int? = null,
    val subscriptionDirectRewardId: Int? = null,
    val id: Long,
    val egiftMasterId: Int,
    val egiftList: List<WalletResponse.EgiftList>? = null,
    val expiredDate: String? = null,
    val isReachLimitDailyUsage: Boolean,
    val usedAt: String?,
    val walletId: Long? = null
) : Parcelable {

    /**
     * Status checks ignore case, so "Used" or "USED" both count, and a null status leaves all four
     * flags false.
     */
    val isUsed = status?.equals("used", true) == true
    val isSuspended = status.equals("suspended", true)
    val isActivated = status.equals("activated", true)
    val isDeactivated = status.equals("deactivated", true)
    /**
     * Active requires status "activated" and both program and merchant active. For example,
     * "Activated" with both booleans true gives true, while "suspended", or isMerchantActive
     * false, gives false.
     */
    val isActive = !isSuspended && isProgramActive && isMerchantActive && !isDeactivated && isActivated

    /**
     * Reads values in the order writeToParcel wrote them; the first three strings must be
     * non-null, and each boolean comes back from an int where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() != 0)
            mutableListOf<WalletResponse.EgiftList>().also { source ->
                val size = parcel.readInt()
                // The size read just before sets how many elements follow; each element is loaded
                // with this class's class loader and must not be null.
                repeat(size) {
                    source.add(parcel.readParcelable(EvoucherEntity::class.java.classLoader)!!)
                }
            } else null,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(cardNumber)
        dest.writeString(mId)
        dest.writeString(brand)
        dest.writeString(name)
        dest.writeString(programName)
        dest.writeString(overview)
        dest.writeString(termCondition)
        dest.writeString(approvalCode)
        dest.writeString(image)
        dest.writeInt(if (isExpired) 1 else 0)
        dest.writeString(status)
        dest.writeInt(if (isProgramActive) 1 else 0)
        dest.writeInt(if (isMerchantActive) 1 else 0)
        dest.writeString(evoucherSourceType)
        dest.writeInt(if (extraSales) 1 else 0)
        // Presence flag then value: a null id writes only 0, while 5 writes 1 followed by 5, which
        // matches the conditional read in the Parcel constructor.
        if (subscriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscriptionId)
        }
        if (subscriptionDirectRewardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscriptionDirectRewardId)
        }
        dest.writeLong(id)
        dest.writeInt(egiftMasterId)
        if (egiftList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count is written before the elements so the reader knows how many readParcelable
            // calls to make.
            dest.writeInt(egiftList.size)
            egiftList.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        dest.writeString(expiredDate)
        dest.writeInt(if (isReachLimitDailyUsage) 1 else 0)
        dest.writeString(usedAt)
        // Same flag-then-value layout as the Int ids, but with a long value; this must stay the
        // last write, because the constructor reads it last.
        if (walletId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(walletId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Labels the object "Evoucher" and prints approvalCode as "approval_code", replacing the
     * data-class default text.
     */
    override fun toString(): String {
        return "Evoucher(number=$number, cardNumber=$cardNumber, mId=$mId, brand=$brand, name=$name, programName=$programName, overview=$overview, termCondition=$termCondition, approval_code=$approvalCode, image=$image, isExpired=$isExpired, status=$status, isProgramActive=$isProgramActive, isMerchantActive=$isMerchantActive, evoucherSourceType=$evoucherSourceType, extraSales=$extraSales, subscriptionId=$subscriptionId, subscriptionDirectRewardId=$subscriptionDirectRewardId, id=$id, egiftMasterId=$egiftMasterId, egiftList=$egiftList, expiredDate=$expiredDate, isReachLimitDailyUsage=$isReachLimitDailyUsage, usedAt=$usedAt, walletId=$walletId)"
    }


    companion object CREATOR : Parcelable.Creator<EvoucherEntity> {
        override fun createFromParcel(parcel: Parcel): EvoucherEntity {
            return EvoucherEntity(parcel)
        }

        override fun newArray(size: Int): Array<EvoucherEntity?> {
            return arrayOfNulls(size)
        }
    }

}
