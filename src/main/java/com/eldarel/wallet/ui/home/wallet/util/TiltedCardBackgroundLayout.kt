/*
 * Draws a card background behind the layout's children: two rounded-corner rectangles tilted by
 * -40 and -14 degrees, plus a filled rectangle from the second shape's centre to the right edge.
 * Each onDraw rebuilds these shapes in one reused Path from the current size. The highlight and
 * colour setters store new state and invalidate so the view repaints.
 */
package com.eldarel.wallet.ui.home.wallet.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import com.eldarel.tsumoro.R

class TiltedCardBackgroundLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()
    /**
     * Corner radius shared by both shapes; only their top-left corners are rounded.
     */
    private val r = dpToPx(10f)
    private val bounds = RectF()
    private var selected = false

    private var colorBack = ContextCompat.getColor(context, R.color.colorSecondaryLight)
    private var colorFront = ContextCompat.getColor(context, R.color.colorSecondary)

    init {
        // Setting a background drawable, even a transparent one, clears the flag that makes a
        // ViewGroup skip onDraw, so the custom drawing runs.
        clearBackground()
    }

    private fun clearBackground() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Rotates the path in place about the centre of its own bounds; this overwrites the shared
     * bounds field, which onDraw reads again later.
     */
    private fun rotatePath(path: Path, angle: Float) {
        val matrix = Matrix()
        path.computeBounds(bounds, true)
        matrix.postRotate(angle, bounds.centerX(), bounds.centerY())
        path.transform(matrix)
    }

    fun setHighlighted(selected: Boolean) {
        this.selected = selected
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        val yDelta = dpToPx(-25f)
        val xDelta = dpToPx(8f)
        val heightDelta = dpToPx(4f)
        val rightDeltaToEnd = dpToPx(250f)

        // The first shape spans x from 8dp to 250dp and y from -25dp to 4dp below the bottom, so
        // it overhangs the top; with density 2 and a height of 100px that is (16,-50) to
        // (500,108).
        val x0 = xDelta
        val y0 = yDelta
        val x1 = rightDeltaToEnd
        val y1 = y0
        val x2 = x1
        val y2 = heightF + heightDelta
        val x3 = x0
        val y3 = y2

        path.reset()
        path.moveTo(x0, y0 + r)
        path.cubicTo(x0, y0 + r, x0, y0, x0 + r, y0)
        path.lineTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()

        rotatePath(path, -40f)
        // When highlighted, the text_secondary and text_tertiary colours replace the back and
        // front colours.
        paint.color = if (selected) {
            ContextCompat.getColor(context, R.color.text_secondary)
        } else {
            colorBack
        }
        canvas.drawPath(path, paint)

        val x4 = dpToPx(20f)
        val y4 = dpToPx(-4f)
        val bottomDelta = dpToPx(25f)

        val x5 = x4
        val y5 = y4
        val x6 = rightDeltaToEnd
        val y6 = y5
        val x7 = x6
        val y7 = heightF + bottomDelta
        val x8 = x5
        val y8 = y7

        path.reset()
        path.moveTo(x5, y5 + r)
        path.cubicTo(x5, y5 + r, x5, y5, x5 + r, y5)
        path.lineTo(x6, y6)
        path.lineTo(x7, y7)
        path.lineTo(x8, y8)
        path.close()

        rotatePath(path, -14f)
        paint.color = if (selected) {
            ContextCompat.getColor(context, R.color.text_tertiary)
        } else {
            colorFront
        }
        canvas.drawPath(path, paint)

        // Bounds of the rotated second shape; its centre x becomes the left edge of the filler
        // rectangle.
        path.computeBounds(bounds, true)

        val centerLeft = bounds.centerX()

        path.reset()
        path.moveTo(centerLeft, 0f)
        path.lineTo(widthF, 0f)
        path.lineTo(widthF, heightF)
        path.lineTo(centerLeft, heightF)
        path.close()

        // The paint still holds the second shape's colour, so the filler merges with that shape up
        // to the right edge.
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    fun setColorBack(@ColorInt color: Int) {
        colorBack = color
        invalidate()
    }

    fun setColorFront(@ColorInt color: Int) {
        colorFront = color
        invalidate()
    }
}
