/*
 * Turns date-time strings parsed by DateConverter into millisecond gaps, whole-day counts, epoch
 * millis and display text. Parse failures never propagate: each method falls back to 0, "-", null
 * or the input string. Display formatting goes through reformatDateTime into formatTimestamp,
 * which renders in the device time zone with a locale picked from the default language.
 */
package app.analytics

import android.content.Context
import android.text.format.DateFormat
import eq.DateConverter
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateFormat as KlockDateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Returns future minus current in milliseconds, negative when the future value is earlier, and
     * 0 if either string fails to parse.
     */
    fun timeDifference(datetimeCurrent: String, datetimeFuture: String): Long {
        val dateCurrent = DateConverter.toDateTime(datetimeCurrent) ?: return 0
        val dateFuture = DateConverter.toDateTime(datetimeFuture) ?: return 0
        val difference = dateFuture - dateCurrent
        return difference.millisecondsLong
    }

    fun parseDays(value: String?): Long {
        if (value.isNullOrBlank()) {
            return 0
        } else {
            val date = DateConverter.toDateTime(value)?.local
            val duration = date?.minus(DateTime.nowLocal())
            // The day count is truncated toward zero: 36 hours ahead gives 1 and 36 hours ago
            // gives -1. Null, blank or unparsable input gives 0.
            return duration?.millisecondsLong?.let { TimeUnit.DAYS.convert(it, TimeUnit.MILLISECONDS) }
                ?: 0L
        }
    }

    fun parseMillis(value: String?): Long {
        if (value.isNullOrBlank()) {
            return 0
        } else {
            try {
                // Any exception from parsing is logged and turned into 0, the same result as an
                // unparsable string.
                return DateConverter.toDateTime(value)?.unixMillisLong ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }
    }

    fun formatDuration(duration: Long): String {
        val seconds = (duration / 1000) % 60
        val minutes = (duration / (1000 * 60)) % 60
        // Hours wrap at 24, so whole days are dropped: 90,061,000 ms (1 day, 1 h, 1 min, 1 s)
        // formats as 01:01:01.
        val hours = (duration / (1000 * 60 * 60)) % 24

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun formatDateTime(context: Context, value: String?): String? {
        if (value == null) {
            return null
        } else {
            // The device's 24-hour setting chooses between the two patterns; only the 12-hour one
            // adds an am/pm marker.
            if (DateFormat.is24HourFormat(context)) {
                return reformatDateTime(value, "dd MMM YYYY - HH:mm")
            } else {
                return reformatDateTime(value, "dd MMM YYYY - hh:mm aa")
            }
        }
    }

    fun formatDate(value: String?): String {
        return if (value.isNullOrBlank()) {
            "-"
        } else {
            reformatDateTime(value, "dd MMM YYYY")
        }
    }

    fun formatCalendar(calendar: Calendar): String {
        return try {
            // Month names come from the default locale, not from the DateConverter locale that
            // formatTimestamp uses.
            val fmtOut = SimpleDateFormat("dd MMM yyyy")
            fmtOut.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    fun formatDateValue(value: Double): String {
        return formatTimestamp(value, "dd MMM YYYY")
    }

    fun reformatDateTime(value: String, targetFormat: String): String {
        try {
            DateConverter.toDateTime(value)?.let {
                return formatTimestamp(it.unixMillis, targetFormat)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when parsing returns null or throws, so the caller gets the raw input back
        // unchanged.
        return value
    }

    fun formatTimestamp(value: Double, targetFormat: String): String {
        val datetime = DateTime(value).local
        // The doubled am/pm letter is collapsed to klock's single-letter marker pattern.
        val formatTarget = targetFormat.replace("aa", "a")
        val localeTarget = DateConverter.getLocale(Locale.getDefault().language)
        // The am/pm marker is shown in upper case
        return datetime.format(KlockDateFormat(formatTarget).withLocale(localeTarget))
            .replace("am|pm".toRegex()) { m -> m.value.uppercase(Locale.getDefault()) }
    }
}
