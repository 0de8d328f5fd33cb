package app.analytics

import android.app.Activity
import android.graphics.Canvas
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics

/**
 * Draws text wrapped to width, its top-left corner at (x, y). With maxLines the text is cut to
 * that many lines and the last one ends in an ellipsis (API 23+, where StaticLayout.Builder
 * exists).
 */
fun Canvas.drawMultilineText(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    spacingMult: Float = 1f,
    spacingAdd: Float = 0f,
    includePad: Boolean = true,
    maxLines: Int = Int.MAX_VALUE
) {
    val layoutWidth = width.coerceAtLeast(0)
    val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, 0, text.length, textPaint, layoutWidth)
            .setAlignment(alignment)
            .setLineSpacing(spacingAdd, spacingMult)
            .setIncludePad(includePad)
            .setMaxLines(maxLines)
            .setEllipsize(if (maxLines == Int.MAX_VALUE) null else TextUtils.TruncateAt.END)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(text, textPaint, layoutWidth, alignment, spacingMult, spacingAdd, includePad)
    }
    save()
    translate(x, y)
    layout.draw(this)
    restore()
}

/**
 * The pre-API-23 form: wrapped text without a line limit.
 */
fun Canvas.drawMultilineTextCompat(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    spacingMult: Float = 1f,
    spacingAdd: Float = 0f,
    includePad: Boolean = true
) {
    @Suppress("DEPRECATION")
    val layout = StaticLayout(text, textPaint, width.coerceAtLeast(0), alignment, spacingMult, spacingAdd, includePad)
    save()
    translate(x, y)
    layout.draw(this)
    restore()
}

/** The height in pixels of the activity's display. */
fun getScreenHeight(activity: Activity): Int {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}
