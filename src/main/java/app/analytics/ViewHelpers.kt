package app.analytics

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.text.HtmlCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Locale

// Small view and text helpers that screens import under several package names (see the import
// map); each one is the single definition those imports point at.

/**
 * A TextWatcher that reports the text after every change. The callback also runs for setText.
 */
fun textWatcher(onChanged: (CharSequence) -> Unit): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        onChanged(s ?: "")
    }
}

/**
 * Renders simple HTML (bold, links, line breaks) into styled text, in the legacy mode that
 * keeps block elements apart with blank lines. A null text gives an empty result.
 */
fun String?.toHtml(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("toHtmlOf")
fun toHtml(text: String?): Spanned = text.toHtml()

/**
 * Capitalises the first letter of every space-separated word and keeps the rest as given,
 * for example "top up balance" gives "Top Up Balance".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

/**
 * Parses a colour string such as "#FF8800"; a null, blank or malformed value gives the
 * fallback's colour instead.
 */
fun String?.colorFor(fallback: () -> Int): Int {
    if (this.isNullOrBlank()) return fallback()
    return try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        fallback()
    }
}

/**
 * A rectangle filled with this colour and rounded by radius pixels, for use as a background.
 */
fun Int.roundedBackground(radius: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = radius.toFloat()
    setColor(this@roundedBackground)
}

/**
 * Enables or disables the view and, for a group, every view inside it.
 */
fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setViewEnabled(enabled)
    }
}

/**
 * Shows the first occurrence of match in bold; text without the match is returned unstyled.
 */
fun String.highlightMatch(match: String): Spannable {
    val spannable = SpannableString(this)
    val start = indexOf(match)
    if (match.isNotEmpty() && start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + match.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * Turns typed amounts into a form toDouble accepts: grouping dots and spaces are dropped and a
 * decimal comma becomes a dot, so "1.250,5" gives "1250.5". Empty input gives "0".
 */
fun String.normalizeDecimal(): String {
    val trimmed = trim().replace(" ", "")
    if (trimmed.isEmpty()) return "0"
    val normalized = trimmed.replace(".", "").replace(',', '.')
    return normalized.ifEmpty { "0" }
}

/**
 * A typed amount as a number: digits only, so "Rp 25.000" gives 25000.0; no digits gives 0.0.
 */
fun parseAmount(amount: String?): Double = amount?.filter { it.isDigit() }?.toDoubleOrNull() ?: 0.0

/**
 * A paged source's page as a non-null list; a missing page is an empty one.
 */
fun <T> normalizeList(list: List<T>?): List<T> = list.orEmpty()

/**
 * Encodes text as a barcode bitmap of the given format and size; empty text or an encoding
 * failure gives null.
 */
fun createBarcode(text: String?, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
    if (text.isNullOrEmpty()) return null
    return try {
        BarcodeEncoder().createBitmap(MultiFormatWriter().encode(text, format, width, height))
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        null
    }
}

/**
 * Extension-property form of dpToPxInt, e.g. `4.dpToPxInt` (system display density, truncated).
 */
val Int.dpToPxInt: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Call form of dpToPxInt on the number, e.g. `8.dpToPxInt()`.
 */
@JvmName("dpToPxIntOf")
fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * An EditText with a clear icon at its end: the icon shows while there is text, tapping it
 * empties the field, and onChanged gets the text after every change (also after clearing).
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.addClearButton(clearIcon: Drawable, onChanged: (Editable?) -> Unit = {}) {
    fun updateIcon() {
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            current[0], current[1], if (text.isNullOrEmpty()) null else clearIcon, current[3]
        )
    }
    updateIcon()
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateIcon()
            onChanged(s)
        }
    })
    setOnTouchListener { v, event ->
        val edit = v as EditText
        val hasIcon = !edit.text.isNullOrEmpty()
        if (hasIcon && event.x >= edit.width - edit.totalPaddingRight) {
            if (event.action == MotionEvent.ACTION_UP) edit.text?.clear()
            return@setOnTouchListener true
        }
        false
    }
}

/**
 * Calls onClick with the field when its end drawable is tapped.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setDrawableEndClickListener(onClick: (EditText) -> Unit) {
    setOnTouchListener { v, event ->
        val edit = v as EditText
        if (event.x >= edit.width - edit.totalPaddingRight) {
            if (event.action == MotionEvent.ACTION_UP) onClick(edit)
            return@setOnTouchListener true
        }
        false
    }
}

/**
 * Puts drawable at the field's end and calls onClick with the current text when it is tapped.
 */
fun EditText.setDrawableEndClickListener(drawable: Drawable, onClick: (Editable?) -> Unit) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    setDrawableEndClickListener { edit: EditText -> onClick(edit.text) }
}

/**
 * Loads url into view with rounded corners of cornerRadius pixels; a placeholder of 0 shows
 * nothing while loading.
 */
@JvmName("loadRoundedImageInto")
fun loadRoundedImage(view: android.widget.ImageView, url: String?, @androidx.annotation.Px cornerRadius: Int, placeholder: Int) {
    var request = com.bumptech.glide.Glide.with(view.context)
        .load(url)
        .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(maxOf(cornerRadius, 1)))
    if (placeholder != 0) request = request.placeholder(placeholder)
    request.into(view)
}

/** A backend date shown short, as "dd MMM yyyy"; text that does not parse is returned as is. */
fun String.toShortDate(): String = DateUtils.reformatDateTime(this, "dd MMM yyyy")

/**
 * A stored birthday ("yyyy-MM-dd", an ISO date-time, "dd/MM/yyyy" or "dd-MM-yyyy") as day,
 * month and year; null when it is none of these or not a real date.
 */
fun parseBirthday(value: String?): model.Birthday? {
    val iso = app.analytics.StringUtils.toIsoDate(value?.take(10)) ?: return null
    val parts = iso.split("-").mapNotNull { it.toIntOrNull() }
    return if (parts.size == 3) model.Birthday(parts[2], parts[1], parts[0]) else null
}
