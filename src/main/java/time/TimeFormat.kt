package time

import java.util.Locale
import java.util.concurrent.TimeUnit

/** A countdown in milliseconds as "mm:ss" (for example 45000 gives "00:45"). */
fun Long.millisToStringSeconds(): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return String.format(Locale.US, "%02d:%02d", minutes, seconds)
}
