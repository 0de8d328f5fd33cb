package mapping

import com.eldarel.common.model.network.response.CardListResponse
import com.eldarel.common.model.network.response.VoucherListResponse
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.model.TadaCurrency

/**
 * One row of the cached card list. [archived] is the list the row was fetched for (the archive
 * screen asks with true), [index] its position over all pages so the list keeps the server order.
 */
fun CardListResponse.toCard(archived: Boolean, index: Int): Card {
    val program = cardProgram
    val profile = program?.cardProgramProfile
    val value = balance ?: 0.0
    val balanceModel = if (program?.isPointProgram == true) {
        TadaCurrency.Point(value = value, kind = TadaCurrency.CurrencyKind.BALANCE, rate = null)
    } else {
        TadaCurrency.Balance(value = value, kind = TadaCurrency.CurrencyKind.BALANCE, rate = null, hint = null)
    }
    return Card(
        index = index,
        id = id,
        walletId = walledId,
        number = no,
        archived = archived,
        programType = program?.programType,
        isRegister = isRegister,
        isProgramActive = isProgramActive,
        isMerchantActive = isMerchantActive,
        expiredAt = expiredAt,
        status = status,
        hasExpiry = hasExpiry,
        programName = program?.programName,
        balance = balanceModel,
        isBalanceHide = program?.isBalanceHide ?: false,
        balanceName = balanceName ?: program?.balanceName,
        cardIcon = profile?.iconUrl,
        image = profile?.imageUrl,
        brand = program?.merchant?.brand,
        primaryColor = profile?.visualAttributes?.primaryColor,
        secondaryColor = profile?.visualAttributes?.secondaryColor
    )
}

/** One row of the cached voucher list, see [toCard] for [archived] and [index]. */
fun VoucherListResponse.toVoucher(archived: Boolean, index: Int): Voucher = Voucher(
    index = index,
    id = id,
    walletId = walletId,
    number = number,
    mId = mId,
    expiredAt = expiredAt,
    usedAt = usedAt,
    status = status,
    name = name,
    type = type,
    amount = amount,
    imageUrl = imageUrl,
    maxDiscount = maxDiscount,
    minTransaction = minTransaction,
    merchantName = merchantName,
    totalEgift = totalEgift,
    archived = archived,
    egiftList = egiftList
)
