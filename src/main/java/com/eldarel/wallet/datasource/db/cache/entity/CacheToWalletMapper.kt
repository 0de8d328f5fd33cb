/*
 * Turns a cached recent-search card back into a Wallet by copying its fields one to one.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.model.TadaCurrency

/**
 * This is not a full round trip with toCacheEntity, since egiftList is dropped when caching and
 * some fields are reset here.
 */
fun SearchCardRecent.toWallet(): Wallet = run {
    // cardIcon is always null and position always 0 on this path; balance2 wraps balance as Point
    // when isPoint is set and as Balance otherwise, with a null balance read as 0.0, so isPoint
    // true with a null balance gives Point(0.0, BALANCE).
    return Wallet(
        id = id,
        balance = balance,
        balanceName = balanceName,
        balanceType = balanceType,
        brand = brand,
        convertReward = convertReward,
        expiredDate = expiredDate,
        groupName = groupName,
        hasExpiry = hasExpiry,
        archived = archived,
        image = image,
        isBalance = isBalance,
        isBalanceHide = isBalanceHide,
        isMerchantActive = isMerchantActive,
        isProgramActive = isProgramActive,
        isRegister = isRegister,
        mId = mId,
        notes = notes,
        number = number,
        pin = pin,
        pointRate = pointRate,
        productType = productType,
        programId = programId,
        programName = programName,
        status = status,
        pageKey = pageKey,
        egiftMasterId = egiftMasterId,
        egiftList = egiftList,
        cardIcon = null,
        position = 0L,
        balance2 = if (isPoint) TadaCurrency.Point(
            value = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
        ) else TadaCurrency.Balance(
            value = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
        )
    )
}
