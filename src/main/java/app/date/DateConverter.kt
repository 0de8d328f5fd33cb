package app.date

import app.datetime.IndonesianDateSymbols
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.KlockLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the date strings the backend sends. Screens import it under several names (see the
 * import map); this is the one definition.
 *
 * Accepted forms, tried in order: ISO-8601 with offset ("2024-05-01T10:00:00.000+07:00" or
 * "...Z"), ISO-8601 without offset (read as UTC), "yyyy-MM-dd HH:mm:ss" (UTC) and "yyyy-MM-dd"
 * (UTC midnight). Anything else gives null.
 */
object DateConverter {

    /** The same object, for callers that reach it as DateConverter.instance. */
    val instance: DateConverter get() = this

    private val klockFormats: List<DateFormat> = listOf(
        DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
        DateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
        DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"),
        DateFormat("yyyy-MM-dd'T'HH:mm:ss"),
        DateFormat("yyyy-MM-dd HH:mm:ss"),
        DateFormat("yyyy-MM-dd")
    )

    /** The moment (UTC) as a klock DateTime, or null when the text is not a date. */
    fun toDateTime(value: String?): DateTime? = toDateTimeTz(value)?.utc

    /** The moment as a klock date-time with its offset, or null when the text is not a date. */
    fun toDateTimeTz(value: String?): DateTimeTz? {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return null
        for (format in klockFormats) {
            val parsed = try {
                format.tryParse(text, false)
            } catch (e: Exception) {
                null
            }
            if (parsed != null) return parsed
        }
        return null
    }

    /** Same as toDateTime. */
    fun parse(value: String?): DateTime? = toDateTime(value)

    /** The moment as an Instant, or null when the text is not a date. */
    fun parseDate(value: String?): Instant? =
        toDateTime(value)?.let { Instant.ofEpochMilli(it.unixMillisLong) }

    /** The moment as a java.util.Date, or null when the text is not a date. */
    fun toDate(value: String?): Date? = toDateTime(value)?.let { Date(it.unixMillisLong) }

    /**
     * A date-only or zone-less text read as UTC, as a java.util.Date; null when it does not parse.
     */
    fun toUTCDate(value: String?): Date? {
        val text = value?.trim().orEmpty()
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            val format = SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            try {
                return format.parse(text)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return toDate(text)
    }

    /** The current moment. */
    fun now(): DateTime = DateTime.now()

    /**
     * The klock locale for a language code: Indonesian ("id" or the legacy "in") gets the app's
     * Indonesian symbols, anything else klock's English.
     */
    fun getLocale(language: String?): KlockLocale = when (language?.lowercase()) {
        "id", "in" -> IndonesianDateSymbols
        else -> KlockLocale.English
    }
}

/**
 * Comparisons of a moment with the current time.
 */
object DateRules {
    fun isBeforeNow(epochMillis: Long): Boolean = epochMillis < System.currentTimeMillis()

    fun isBeforeNow(date: Date): Boolean = isBeforeNow(date.time)

    fun isBeforeNow(instant: Instant): Boolean = isBeforeNow(instant.toEpochMilli())

    fun isBeforeNow(dateTime: DateTimeTz): Boolean = isBeforeNow(dateTime.utc.unixMillisLong)

    fun isPast(date: Date): Boolean = isBeforeNow(date)

    fun isPast(dateTime: DateTimeTz): Boolean = isBeforeNow(dateTime)

    fun isBeforeNow(dateTime: DateTime): Boolean = isBeforeNow(dateTime.unixMillisLong)

    fun isPast(dateTime: DateTime): Boolean = isBeforeNow(dateTime)

    fun isPast(epochMillis: Long): Boolean = isBeforeNow(epochMillis)
}
