package app.evoucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.RedeemArg

/**
 * One e-voucher handed to VoucherActivity and its screens (stacked list, detail). Built by
 * VoucherActivity.createArgsFrom* from wallet, cached e-voucher or order rows.
 * Status flags follow EvoucherEntity: "used", "suspended", "activated", "deactivated".
 */
@Parcelize
data class Voucher(
    val id: Long,
    val mId: String,
    val number: String,
    val image: String? = null,
    val expiredDate: String? = null,
    val programName: String? = null,
    val status: String? = null,
    val isReachLimitDailyUsage: Boolean = false,
    val isProgramActive: Boolean = true,
    val isMerchantActive: Boolean = true,
    val evoucherSourceType: String? = null,
    val failedEvoucherEntityId: Long? = null,
    val brand: String? = null,
) : Parcelable, RedeemArg {
    override val egiftId: String get() = mId
    override val voucherNumber: String get() = number
    override val walletId: Long? get() = failedEvoucherEntityId

    val imageUrl: String? get() = image
    val expiryDate: String? get() = expiredDate

    val isUsed: Boolean get() = status?.equals("used", true) == true
    val isSuspended: Boolean get() = status.equals("suspended", true)
    val isExpired: Boolean get() = status.equals("expired", true)
    val isActive: Boolean
        get() = !isSuspended && isProgramActive && isMerchantActive &&
            !status.equals("deactivated", true) && status.equals("activated", true)
}
