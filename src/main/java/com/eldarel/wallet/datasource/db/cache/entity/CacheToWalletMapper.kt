package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.model.TadaCurrency

/**
 * Currency kind is chosen from isPointType: true gives a Point, false a Balance, both with
 * CurrencyKind.BALANCE. A null balance becomes 0.0 inside the currency, while the balance field
 * itself stays null.
 */
fun SearchCardRecent.toWallet(): Wallet = run {
    return Wallet(
        cardId = cardId,
        balance = balance,
        balanceName = balanceName,
        balanceType = balanceType,
        brand = brand,
        convertReward = convertReward,
        expiredDate = expiredDate,
        groupName = groupName,
        hasExpiry = hasExpiry,
        isArchived = isArchived,
        image = image,
        isBalance = isBalance,
        isBalanceHide = isBalanceHide,
        isMerchantActive = isMerchantActive,
        isProgramActive = isProgramActive,
        isRegister = isRegister,
        memberId = memberId,
        notes = notes,
        cardNumber = cardNumber,
        pin = pin,
        pointRate = pointRate,
        productType = productType,
        programId = programId,
        programName = programName,
        status = status,
        pageKey = pageKey,
        egiftMasterId = egiftMasterId,
        egiftList = egiftList,
        currency = if (isPointType) TadaCurrency.Point(
            balance = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
        ) else TadaCurrency.Balance(
            balance = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
        )
    )
}
