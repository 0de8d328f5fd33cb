package app.analytics

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A stored date ("yyyy-MM-dd", an ISO date-time, or epoch millis) as the "yyyy-MM-dd" text the form's
 * date fields hold; text that is no date comes back as it was.
 */
fun parseDate(value: String): String {
    val text = value.trim()
    runCatching { return LocalDate.parse(text.take(10)).toString() }
    text.toLongOrNull()?.let { millis ->
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString()
    }
    return text
}
