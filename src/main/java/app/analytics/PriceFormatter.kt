package app.analytics

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * Formats amounts for display: Indonesian grouping (1.250.000,5), then a unit. A loyalty program
 * counts either in money (shown with its currency, Rupiah by default), in points or in stamps;
 * most members take the two flags (point, stamps) that say which, then the amount.
 *
 * Screens reach it under many member names and argument orders; every member ends in one of the
 * few formatters at the bottom. A currency argument that is a text is shown before the number; a
 * number given where a currency or precision may stand is taken as the number of decimals.
 */
object PriceFormatter {

    const val RUPIAH = "Rp"
    private const val POINTS = "Points"
    private const val STAMPS = "Stamps"

    // ---- plain numbers -------------------------------------------------------------------

    fun format(amount: Number?): String = number(amount, 0)

    fun format(amount: Number?, decimals: Int): String = number(amount, decimals)

    /** An amount with its currency (a text such as "IDR"); any other value only sets nothing; no currency (points): the number alone. */
    fun format(amount: Number?, currency: Any?): String = if (currency == null) number(amount, 0) else money(amount, currency, null)

    fun format(amount: Number?, currencySymbol: Any?, decimalCount: Any?): String =
        money(amount, currencySymbol, decimalCount)

    /**
     * A price in the program's unit: points when customPrice (the point flag) is set, stamps when
     * customQuantity (the stamps flag) is set, money otherwise.
     */
    fun format(
        customPrice: Boolean,
        customQuantity: Boolean,
        price: Number?,
        currency: Any? = null,
        decimal: Any? = null
    ): String = unit(customPrice, customQuantity, price, currency, decimal)

    fun formatNumber(amount: Number?): String = number(amount, 0)

    fun formatQuantity(amount: Number?): String = number(amount, 0)

    /** A money balance, with its currency as the card detail shows it. */
    fun formatBalanceValue(amount: Number?): String = formatRupiah(amount)

    fun formatPointAmount(amount: Number?): String = number(amount, 0)

    // ---- amounts ---------------------------------------------------------------------------

    fun formatAmount(amount: Number?, decimal: Int = 0): String = number(amount, decimal)

    fun formatAmount(deductedAmount: Number?, decimals: Int?): String = number(deductedAmount, decimals ?: 0)

    fun formatAmount(amount: Number?, currency: String?, decimal: Int?): String = money(amount, currency, decimal)

    fun formatAmount(
        isPoint: Boolean,
        isStamps: Boolean = false,
        amount: Number?,
        currency: Any? = null,
        decimals: Any? = null
    ): String = unit(isPoint, isStamps, amount, currency, decimals)

    fun formatConvertedAmount(isPoint: Boolean, isStamps: Boolean, amount: Number?): String =
        unit(isPoint, isStamps, amount, null, null)

    fun formatReceivedAmount(amount: Number?, decimals: Int? = null): String = money(amount, null, decimals)

    fun formatFee(amount: Number?, decimals: Int? = null): String = money(amount, null, decimals)

    /**
     * A history amount: points or stamps by flag, otherwise money; merchantId does not change the
     * text.
     */
    fun formatTransactionAmount(isPoint: Boolean, isStamp: Boolean = false, amount: Number?, merchantId: Any? = null): String =
        unit(isPoint, isStamp, amount, null, null)

    // ---- balances --------------------------------------------------------------------------

    /** A signed balance: "+" when isPositive, "-" when negative is true, otherwise unsigned. */
    fun formatBalance(isPositive: Boolean, negative: Any?, balanceInDouble: Number?): String {
        val sign = when {
            isPositive -> "+"
            negative == true -> "-"
            else -> ""
        }
        return sign + number(balanceInDouble?.let { abs(it.toDouble()) }, 0)
    }

    fun formatBalance(amount: Number?): String = number(amount, 0)

    /** A balance shown in stamps on a stamps card (or when isStamps), in points otherwise. */
    fun formatBalance(isStampsCard: Boolean, isStamps: Boolean, price: Number?): String =
        if (isStampsCard || isStamps) stamps(price) else points(price)

    fun formatBalanceText(isPoint: Boolean, isStamps: Boolean, amount: Number?): String =
        unit(isPoint, isStamps, amount, null, null)

    /**
     * What was paid: "Free" when nothing was paid and freePriority is set, else the amount in
     * stamps or points.
     */
    fun formatPaid(isStampsCard: Boolean, isStamps: Boolean, price: Number?, freePriority: Boolean = false): String =
        if (freePriority && (price == null || price.toDouble() == 0.0)) "Free"
        else formatBalance(isStampsCard, isStamps, price)

    // ---- conditional (redeem with points or pay with money) ---------------------------------

    /** Points where the card redeems (its callers then pass the amount in points), else money. */
    fun formatConditionalPrice(canRedeem: Boolean, canPay: Boolean, amount: Number?, currency: Any? = null, decimal: Any? = null): String =
        if (canRedeem) points(amount) else money(amount, currency, decimal)

    fun formatConditionalDiscount(canRedeem: Boolean, canPay: Boolean, amount: Number?, currency: Any? = null, decimal: Any? = null): String =
        "-" + formatConditionalPrice(canRedeem, canPay, amount?.let { abs(it.toDouble()) }, currency, decimal)

    /**
     * A discount: a percentage when type says so ("percent"/"percentage", any case), else money.
     */
    fun formatDiscount(discount: Number?, value: Any?, type: Any?): String {
        val typeText = type?.toString()?.lowercase().orEmpty()
        return if (typeText.startsWith("percent")) {
            number((value as? Number) ?: discount, 2) + "%"
        } else {
            "-" + money(discount?.let { abs(it.toDouble()) }, null, null)
        }
    }

    fun formatDiscount(isPoint: Boolean, isStamps: Boolean, amount: Number?, type: Any?, decimals: Any? = null): String =
        "-" + unit(isPoint, isStamps, amount?.let { abs(it.toDouble()) }, null, decimals)

    // ---- points and stamps ---------------------------------------------------------------------

    fun formatPoint(amount: Number?): String = number(amount, 0)

    /**
     * A point balance's amount (its row names the balance), with the amount first divided by the
     * conversion rate when one is given (> 0).
     */
    fun formatPoint(amount: Number?, conversionPoint: Number?): String {
        val rate = conversionPoint?.toDouble() ?: 0.0
        return number(if (rate > 0.0 && amount != null) amount.toDouble() / rate else amount, 0)
    }

    fun formatPoint(
        isPoint: Boolean,
        isStamps: Boolean,
        amount: Number?,
        currencyCode: Any? = null,
        currencyId: Any? = null
    ): String = unit(isPoint, isStamps, amount, currencyCode, null)

    fun formatPointValue(amount: Number?, rate: Number?): String = formatPoint(amount, rate)

    fun formatPoints(amount: Number?): String = number(amount, 0)

    fun formatPointsAmount(amount: Number?): String = points(amount)

    /** A point wallet's amount (its row names the wallet's balance). */
    fun formatWalletPoint(amount: Number?): String = number(amount, 0)

    fun formatStamp(amount: Number?): String = stamps(amount)

    fun formatStamps(amount: Number?): String = stamps(amount)

    fun formatStampsAmount(amount: Number?): String = stamps(amount)

    // ---- money -----------------------------------------------------------------------------

    fun formatCurrency(amount: Number?): String = money(amount, RUPIAH, null)

    fun formatRupiah(amount: Number?): String = money(amount, RUPIAH, null)

    fun formatPrice(amount: Number?): String = money(amount, null, null)

    fun formatPrice(price: Number?, currency: Any?, decimal: Any?): String = money(price, currency, decimal)

    fun formatPrice(
        isPointProgram: Boolean,
        isStamps: Boolean,
        price: Number?,
        currency: Any? = null,
        decimal: Any? = null
    ): String = unit(isPointProgram, isStamps, price, currency, decimal)

    fun formatPrice(isPoint: Boolean, isStamps: Boolean, type: Any?, amount: Number?, decimals: Any? = null): String =
        unit(isPoint, isStamps, amount, null, decimals)

    // ---- the formatters every member ends in -----------------------------------------------------

    private fun symbols() = DecimalFormatSymbols(Locale("in", "ID")).apply {
        groupingSeparator = '.'
        decimalSeparator = ','
    }

    /** Grouped number with at most `decimals` fraction digits (trailing zeros dropped). */
    fun number(amount: Number?, decimals: Int): String {
        val value = amount?.toDouble() ?: 0.0
        val pattern = if (decimals > 0) "#,##0." + "#".repeat(decimals) else "#,##0"
        return DecimalFormat(pattern, symbols()).apply { roundingMode = RoundingMode.HALF_UP }.format(value)
    }

    private fun decimalsOf(value: Any?): Int = (value as? Number)?.toInt()?.coerceIn(0, 8) ?: 0

    private fun currencyOf(value: Any?): String? = (value as? CharSequence)?.toString()?.takeIf { it.isNotBlank() }

    /** Money: "<currency> <number>", Rupiah when no currency text is given. */
    fun money(amount: Number?, currency: Any?, decimals: Any?): String {
        val digits = decimalsOf(decimals) .let { if (it == 0) decimalsOf(currency) else it }
        val code = currencyOf(currency) ?: currencyOf(decimals) ?: RUPIAH
        val value = amount?.toDouble() ?: 0.0
        val sign = if (value < 0) "-" else ""
        return "$sign$code ${number(abs(value), digits)}"
    }

    fun points(amount: Number?): String = "${number(amount, 0)} $POINTS"

    fun stamps(amount: Number?): String = "${number(amount, 0)} $STAMPS"

    fun unit(isPoint: Boolean, isStamps: Boolean, amount: Number?, currency: Any?, decimals: Any?): String = when {
        isStamps -> stamps(amount)
        isPoint -> points(amount)
        else -> money(amount, currency, decimals)
    }
}
