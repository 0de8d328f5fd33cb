package app.voucher.mapping

import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse

/**
 * Only the voucher id, code and image come from listData; every other field is carried over from
 * the receiver VoucherPromo, and payment selections are always reset to empty.
 */
fun VoucherPromo.fromVoucherList(listData: OrdersVoucherListResponse.Data.VoucherList) = VoucherPromo(
    voucherId = listData.voucherId,
    voucherCode = listData.voucherCode,
    name = name,
    description = description,
    detail = detail,
    paymentCode = paymentCode,
    image = listData.image,
    amount = amount,
    minimumSpending = minimumSpending,
    price = price,
    paymentLimitOriginal = paymentLimitOriginal,
    paymentLimitSpent = paymentLimitSpent,
    paymentLimitLeft = paymentLimitLeft,
    type = type,
    maxDiscount = maxDiscount,
    isPercent = isPercent,
    paymentSelections = emptyList<OrdersVoucherListResponse.Data.VoucherList>()
)

/**
 * Builds a VoucherPromo from the check response; the raw payment code is converted through
 * PaymentSelection.from, and payment selections always start empty.
 */
fun OrdersVoucherCheckResponse.HighestVoucher.fromHighestVoucher() = VoucherPromo(
    voucherId = voucherId,
    voucherCode = voucherCode,
    name = name,
    description = description,
    detail = detail,
    paymentCode = VoucherPromo.PaymentSelection.from(paymentCode),
    image = image,
    amount = amount,
    minimumSpending = minimumSpending,
    price = price,
    paymentLimitOriginal = paymentLimitOriginal,
    paymentLimitSpent = paymentLimitSpent,
    paymentLimitLeft = paymentLimitLeft,
    type = type,
    maxDiscount = maxDiscount,
    isPercent = isPercent,
    paymentSelections = emptyList<OrdersVoucherListResponse.Data.VoucherList>()
)

/**
 * Unlike the other two mappers, this one keeps the response's payment selections instead of
 * clearing them.
 */
fun OrdersVoucherListResponse.Data.fromOrdersData() = VoucherPromo(
    voucherId = voucherId,
    voucherCode = voucherCode,
    name = name,
    description = description,
    detail = detail,
    paymentCode = VoucherPromo.PaymentSelection.from(paymentCode),
    image = image,
    amount = amount,
    minimumSpending = minimumSpending,
    price = price,
    paymentLimitOriginal = paymentLimitOriginal,
    paymentLimitSpent = paymentLimitSpent,
    paymentLimitLeft = paymentLimitLeft,
    type = type,
    maxDiscount = maxDiscount,
    isPercent = isPercent,
    paymentSelections = paymentSelections.ifEmpty { voucherList.orEmpty() },
    expiryDate = expiryDate,
    merchantName = merchantName
)
