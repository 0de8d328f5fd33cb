package com.eldarel.wallet.utils

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/** The longest side, in pixels, of a picture sent to the upload storage. */
private const val UPLOAD_MAX_SIDE = 1280

/**
 * The picture as it is uploaded: scaled down (keeping its proportions) so that its longest side
 * is at most UPLOAD_MAX_SIDE pixels; a picture already that small is returned as it is. A recycled
 * or empty bitmap cannot be uploaded and gives null.
 */
fun Bitmap.prepareForUpload(): Bitmap? {
    if (isRecycled || width <= 0 || height <= 0) return null
    val longest = max(width, height)
    if (longest <= UPLOAD_MAX_SIDE) return this
    val scale = UPLOAD_MAX_SIDE.toFloat() / longest
    return Bitmap.createScaledBitmap(
        this,
        (width * scale).roundToInt().coerceAtLeast(1),
        (height * scale).roundToInt().coerceAtLeast(1),
        true
    )
}
