package app.catalog

/**
 * Whether a balance expiry value names more than one date (several lots of the balance expiring,
 * listed with commas or semicolons), not a single date.
 */
fun String.isMultiple(): Boolean = split(',', ';').count { it.isNotBlank() } > 1
