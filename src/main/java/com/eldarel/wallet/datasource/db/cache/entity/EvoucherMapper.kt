/*
 * Turns one card voucher response into one cache entity per item in its egiftList. Each entity
 * pairs the item's number, expiry, usage limit and wallet id with the response-wide merchant,
 * program and status fields and the given card number.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.CardVoucherResponse
import com.eldarel.wallet.utils.isExpired

fun CardVoucherResponse.toEvoucherEntities(cardNumber: String): List<EvoucherEntity> {
    // A null egiftList yields an empty list rather than null.
    return egiftList?.map {
        EvoucherEntity(
            it.number,
            cardNumber,
            mId,
            brand,
            programName = programName,
            approvalCode = null,
            image = image,
            isExpired = isExpired(status, it.expiredDate, "eGift"),
            status = status,
            isProgramActive = isProgramActive ?: true,
            isMerchantActive = isMerchantActive ?: false,
            id = it.walletId,
            egiftMasterId = egiftMasterId,
            egiftList = egiftList,
            expiredDate = it.expiredDate,
            isReachLimitDailyUsage = it.isReachLimitDailyUsage,
            usedAt = null,
            walletId = it.walletId
        )
    } ?: emptyList()
}
