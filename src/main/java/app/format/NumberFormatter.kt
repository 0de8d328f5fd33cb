/*
 * Formats counts into compact K+ or M+ labels, rewrites HTML link schemes, and splits strings into
 * fixed-size groups.
 */
package app.format

object NumberFormatter {

    fun formatCount(count: Int): String {
        return when {
            // Integer division truncates, so 2,999 gives "2 K+".
            count >= 1_000_000 -> "${count / 1_000_000} M+"
            count >= 1_000 -> "${count / 1_000} K+"
            else -> count.toString()
        }
    }

    /**
     * A null input yields an empty string.
     */
    fun rewriteHrefs(html: String?): String {
        return html
            ?.replace("href=\"http://".toRegex(), "href=\"webtada://")
            ?.replace("href=\"https://".toRegex(), "href=\"webtada://") ?: ""
    }

    /**
     * For example, "12345678" with n 4 gives "1234 5678", but n 0 puts a space before every
     * character.
     */
    fun String.insertSpaceEvery(n: Int): String {
        var result = ""
        var count = 0
        for (char in this) {
            if (count == n) {
                result += " "
                count = 0
            }
            result += char
            count += 1
        }
        return result
    }

}
