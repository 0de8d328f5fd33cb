package extensions

import kotlin.math.min

/**
 * Works out the discount an e-voucher gives on a bill amount. A bill under the minimum
 * transaction gives MinimumTransaction; otherwise a percentage discount (capped by maxDiscount
 * when one is set) or a fixed value discount (never above the bill).
 */
object DiscountCalculator {
    sealed class Result {
        class MinimumTransaction(val minimum: Double) : Result()
        class Discount(val amount: Double) : Result()
    }

    fun calculate(
        amount: Double,
        minimumTransaction: Double,
        discount: Double?,
        maxDiscount: Double?,
        isPercentage: Boolean,
    ): Result {
        if (amount < minimumTransaction) return Result.MinimumTransaction(minimumTransaction)
        val value = discount ?: 0.0
        var off = if (isPercentage) amount * value / 100.0 else value
        if (maxDiscount != null && maxDiscount > 0.0) off = min(off, maxDiscount)
        return Result.Discount(min(off, amount))
    }
}
