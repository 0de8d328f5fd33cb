package app.analytics

import android.text.Spanned
import java.util.Locale

/**
 * Text helpers for form labels, addresses and price tags.
 */
object TextFormatter {

    /** A field key such as "delivery_note" as a label ("Delivery note"); required adds " *". */
    fun format(key: String?, required: Boolean = false): String {
        val words = key.orEmpty().replace('_', ' ').replace('-', ' ').trim()
        val label = words.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        return if (required) "$label *" else label
    }

    /** A label with its subtitle in brackets when there is one: "Name (as on ID card)". */
    fun formatLabel(label: String?, subtitle: String?): String =
        if (subtitle.isNullOrBlank()) label.orEmpty() else "${label.orEmpty()} ($subtitle)"

    /**
     * A field key as a label, marked " *" when required; maxLength above 0 adds the limit, as in
     * "Note * (max 100)".
     */
    fun formatLabel(key: String?, required: Boolean, maxLength: Int): String {
        val label = format(key, required)
        return if (maxLength > 0) "$label (max $maxLength)" else label
    }

    /** Two parts on two lines (an address and its delivery note), skipping blank ones. */
    fun combine(first: String?, second: String?): String =
        listOfNotNull(first?.takeIf { it.isNotBlank() }, second?.takeIf { it.isNotBlank() }).joinToString("\n")

    /**
     * An address split into its first line and the rest (the delivery note [combine] put on the next
     * line); without a line break the rest is empty. Commas stay in the address.
     */
    fun splitAddress(address: String?): Pair<String, String> {
        val text = address.orEmpty().trim()
        val index = text.indexOf('\n')
        return if (index < 0) text to "" else text.substring(0, index).trim() to text.substring(index + 1).trim()
    }

    /** The text with the price part shown in bold, as HTML. */
    fun formatPrice(text: String?, price: String?): Spanned {
        val whole = text.orEmpty()
        val part = price.orEmpty()
        val html = if (part.isNotEmpty() && whole.contains(part)) whole.replaceFirst(part, "<b>$part</b>") else whole
        return html.toHtml()
    }

    /** Digit runs of four or more get "." grouping, so "Rp 1500000" gives "Rp 1.500.000". */
    fun addDigitWithGrouping(text: String?): String =
        Regex("\\d{4,}").replace(text.orEmpty()) { PriceFormatter.number(it.value.toBigDecimal(), 0) }
}
