package qn

import com.soywiz.klock.DateFormat

/**
 * Shim for the obfuscated klock name the code imports: `DateFormatPatterns.factory.ofPattern(p)`
 * is klock's `DateFormat(p)` (DateFormat.Companion.invoke).
 */
object DateFormatPatterns {
    val factory: Factory = Factory

    object Factory {
        fun ofPattern(pattern: String): DateFormat = DateFormat(pattern)
    }
}
