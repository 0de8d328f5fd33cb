package app.analytics

import android.content.Context

/**
 * Plain grouped numbers (Indonesian grouping, up to two decimals) for counts, prices without a
 * unit, quantities and weights.
 */
object PlainNumberFormatter {

    fun format(amount: Number?): String = PriceFormatter.number(amount, 2)

    /** A weight in kilograms (as the items send it) shown in grams below 1 kg, e.g. 0.4 gives "400 g", 1.5 gives "1,5 kg". */
    fun format(context: Context, weightInKg: Number?): String = formatWeight(context, weightInKg)

    /** The checkout's parcel weight (CheckoutModel.formatTotal), in kilograms as the items send it, e.g. 0.8 gives "800 g". */
    fun formatAmount(context: Context, weightInKg: Number?): String = formatWeight(context, weightInKg)

    /** Money in the given currency, e.g. ("IDR", 15000) gives "IDR 15.000". */
    fun formatAmount(currency: String, amount: Number?): String = PriceFormatter.money(amount, currency, null)

    fun formatPrice(amount: Number?): String = PriceFormatter.number(amount, 2)

    fun formatQuantity(amount: Number?): String = PriceFormatter.number(amount, 0)

    fun formatDecimalValue(amount: Number?): String = PriceFormatter.number(amount, 2)

    fun formatWeight(context: Context, weightInKg: Number?): String {
        val grams = (weightInKg?.toDouble() ?: 0.0) * 1000.0
        return if (grams >= 1000.0) "${PriceFormatter.number(grams / 1000.0, 2)} kg"
        else "${PriceFormatter.number(grams, 0)} g"
    }

    /**
     * Reads a typed price back: grouping dots and spaces dropped, a decimal comma accepted, so
     * "1.250.000" gives 1250000.0; text without a number gives 0.0.
     */
    fun parsePrice(text: String?): Double = text.orEmpty().normalizeDecimal().toDoubleOrNull() ?: 0.0
}
