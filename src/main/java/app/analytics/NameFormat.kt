package app.analytics

import android.text.TextUtils

/** The text with its spaces tidied: trimmed, runs of whitespace made one space. */
fun String.cleanName(): String = trim().replace(Regex("\\s+"), " ")

/**
 * A name or amount ready to go inside an HTML string resource (the level texts put it in <b>):
 * its markup characters escaped; null gives an empty text.
 */
fun String?.formatName(): String = TextUtils.htmlEncode(this.orEmpty())
