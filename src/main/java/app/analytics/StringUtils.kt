package app.analytics

import android.content.Context
import android.text.Spanned
import android.text.format.DateFormat
import eq.DateConverter
import app.format.NumberFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Display helpers for backend texts: HTML bodies, dates and times, status words and colours.
 */
object StringUtils {

    /** Upper-cases the first letter, e.g. "shipping fee" gives "Shipping fee". */
    fun capitalize(text: String?): String =
        text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    fun capitalizeWords(text: String): String = text.capitalizeWords()

    /** An HTML body rendered to styled text. */
    fun format(html: String?): Spanned = html.toHtml()

    /** A backend date-time shown as "dd MMM yyyy - HH:mm" (or with am/pm on 12-hour devices). */
    fun format(context: Context, dateTime: String?): String = DateUtils.formatDateTime(context, dateTime) ?: "-"

    fun fromHtml(html: String?): Spanned = html.toHtml()

    fun formatDescription(description: String?): Spanned = description.toHtml()

    fun formatTermAndCondition(html: String?): Spanned = html.toHtml()

    /** Links in an HTML body rewritten to open inside the app (see NumberFormatter.rewriteHrefs). */
    fun rewriteHrefs(html: String?): String = NumberFormatter.rewriteHrefs(html)

    fun rewriteToHtml(html: String?): String = NumberFormatter.rewriteHrefs(html)

    /** A backend date as "dd MMM yyyy"; blank gives "-", unparseable text is returned as is. */
    fun formatDate(value: String?): String = DateUtils.formatDate(value)

    fun formatDate(value: Double): String = DateUtils.formatDateValue(value)

    fun formatDate(context: Context, value: String?): String = DateUtils.formatDateTime(context, value) ?: "-"

    fun formatDate(context: Context, value: Double?): String =
        value?.let { DateUtils.formatTimestamp(it, if (DateFormat.is24HourFormat(context)) "dd MMM yyyy - HH:mm" else "dd MMM yyyy - hh:mm a") } ?: "-"

    /** Only the time of a backend date-time: "HH:mm", or "hh:mm AM" on 12-hour devices. */
    fun formatTime(context: Context, value: String?): String {
        if (value.isNullOrBlank()) return "-"
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        return DateUtils.reformatDateTime(value, pattern)
    }

    /** An expiry date as shown on balances: "dd MMM yyyy". */
    fun formatDisplay(value: String?): String = DateUtils.formatDate(value)

    /** A date-time text reduced to its display date, "" for a null or blank value. */
    fun sanitize(value: String?): String = if (value.isNullOrBlank()) "" else DateUtils.formatDate(value)

    /** A status word such as "waiting_approval" as "Waiting approval". */
    fun formatStatus(status: String?): String = capitalize(status.orEmpty().replace('_', ' ').lowercase(Locale.getDefault()))

    /** A period value (a start and end, or a text) as text. */
    fun formatPeriod(period: Any?): String = period?.toString().orEmpty()

    /** A colour text such as "#FF8800"; a null or malformed one gives the fallback's colour. */
    fun parseColor(color: String?, fallback: () -> Int): Int = color.colorFor(fallback)

    /**
     * A birthday typed or stored as "yyyy-M-d", "dd/MM/yyyy", "dd-MM-yyyy" or an ISO date-time,
     * as "yyyy-MM-dd"; null when it is none of these.
     */
    fun toIsoDate(value: String?): String? {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return null
        val out = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        for (pattern in listOf("yyyy-M-d", "dd/MM/yyyy", "dd-MM-yyyy")) {
            try {
                val parser = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
                return out.format(parser.parse(text)!!)
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return DateConverter.parseDate(text)?.let { out.format(java.util.Date(it.toEpochMilli())) }
    }
}
