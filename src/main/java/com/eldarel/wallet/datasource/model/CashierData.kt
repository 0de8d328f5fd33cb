package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cashier the member pays or redeems at: what the scanned QR code (or terminal) says about it,
 * and the card it is used with. Passed between the scan and the pay screens.
 */
@Parcelize
data class CashierData(
    val cashierName: String? = null,
    val storeName: String? = null,
    val storeLocationName: String? = null,
    val isActive: Boolean = false,
    val qrCode: String? = null,
    val session: String? = null,
    val sessionId: String? = null,
    val storeAddress: String? = null,
    val cashierCode: String? = null,
    val merchantId: Int? = null,
    val merchantName: String? = null,
    val storeId: Int? = null,
    val cashierId: Int? = null,
    val isRedeem: Boolean = false,
    val isWalletAllowed: Boolean = false
) : Parcelable
