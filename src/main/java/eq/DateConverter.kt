package eq

import app.datetime.IndonesianDateSymbols
import com.soywiz.klock.DateTime
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.TimezoneOffset
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the date strings the server sends (ISO 8601 with or without milliseconds and zone,
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy") into klock times. A string without a zone
 * is read as UTC. Text that fits none of the patterns gives null.
 */
object DateConverter {

    /** The patterns tried in order; the first that consumes the whole string wins. */
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
        "dd/MM/yyyy"
    )

    @JvmStatic
    val instance: DateConverter get() = this

    /** Milliseconds since the epoch of [value], or null when it is not a date. */
    private fun parseMillis(value: String): Long? {
        val text = value.trim()
        if (text.isEmpty()) return null
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            val position = ParsePosition(0)
            val date = format.parse(text, position) ?: continue
            if (position.index == text.length) return date.time
        }
        return null
    }

    fun parse(value: String): DateTime? = parseMillis(value)?.let { DateTime.fromUnix(it) }

    fun toDate(value: String): DateTime? = parse(value)

    /** The same instant; the server's dates are UTC already. */
    fun toUTCDate(value: String): DateTime? = parse(value)

    fun toDateTime(value: String): DateTime? = parse(value)

    @JvmStatic
    fun parseDate(value: String): Instant? = parseMillis(value)?.let { Instant.ofEpochMilli(it) }

    /** This moment in the device's zone (file names and stamps made on the device). */
    fun now(): com.soywiz.klock.DateTimeTz = DateTime.nowLocal()

    /** The device's offset from UTC at this moment. */
    fun currentZone(): TimezoneOffset = TimezoneOffset.local(DateTime.now())

    /** Month and day names for [language]: Indonesian for "in"/"id", English otherwise. */
    @JvmStatic
    fun getLocale(language: String): KlockLocale =
        if (language == "in" || language == "id") IndonesianDateSymbols else KlockLocale.english
}
