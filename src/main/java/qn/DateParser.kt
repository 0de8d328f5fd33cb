package qn

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.TimezoneOffset
import com.soywiz.klock.parse

/**
 * Shim for the obfuscated klock names the code imports: `parse(format, text)` is klock's
 * `format.parse(text)` (throws on text that does not fit the pattern) and `atZone(zone, date)` is
 * `date.toOffset(zone)`, the same instant seen at another offset.
 */
object DateParser {
    fun parse(format: DateFormat, text: String): DateTimeTz = format.parse(text)

    fun atZone(zone: TimezoneOffset, date: DateTimeTz): DateTimeTz = date.toOffset(zone)
}
