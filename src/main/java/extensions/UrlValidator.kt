package extensions

import android.util.Patterns

object UrlValidator {
    /** An http(s) address the web view can open. */
    fun isValid(url: String): Boolean {
        val lower = url.trim().lowercase()
        return (lower.startsWith("http://") || lower.startsWith("https://")) &&
            Patterns.WEB_URL.matcher(url.trim()).matches()
    }
}
