/*
 * Converts a Wallet into a SearchCardRecent cache row, copying its fields one to one.
 */
package com.eldarel.wallet.datasource.db.cache.entity

fun Wallet.toCacheEntity(): SearchCardRecent = run {
    // egiftList is always stored as null, so a card read back through toWallet has no egift list;
    // cardIcon, position and balance2 are not carried over.
    return SearchCardRecent(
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
        egiftList = null
    )
}
