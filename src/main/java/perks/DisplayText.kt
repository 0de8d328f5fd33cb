package perks

import java.util.Locale

/**
 * A server value or label as shown on a perk screen: the first letter upper-cased, the rest kept
 * ("rejected" -> "Rejected"; a label that already starts with a capital is unchanged).
 */
fun String.toDisplayText(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
