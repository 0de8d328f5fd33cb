package app.analytics

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTimeTz
import eq.DateConverter
import java.util.Locale

/** Formats a date for display, e.g. an expiry date: "31 Dec 2024" in the device's language. */
object DateDisplay {
    fun format(date: DateTimeTz): String =
        date.format(DateFormat("dd MMM yyyy").withLocale(DateConverter.getLocale(Locale.getDefault().language)))
}
