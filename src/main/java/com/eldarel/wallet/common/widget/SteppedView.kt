/*
 * Draws a vertical step indicator. A grey rounded bar runs the full height, and an accent bar
 * covers it from the top down to the selected step. A dot sits on each step, with a label to its
 * right, and the selected label is drawn bold. Sizes and colours come from XML attributes first,
 * then `updateSteps` can replace labels, colours and selection, which triggers a new measure and
 * redraw. Every drawing helper uses the same geometry: step i is centred at `i * stepSpacing +
 * markerSize / 2` from the top.
 */
package com.eldarel.wallet.common.widget

import app.analytics.dpToPxInt
import app.analytics.drawMultilineText
import app.analytics.drawMultilineTextCompat
import app.analytics.spToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.eldarel.tsumoro.R
import kotlin.math.min
import kotlin.math.roundToInt

class SteppedView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Not range-checked; `onDraw` clamps it for the accent bar, and an out-of-range value simply
     * leaves no label bold.
     */
    private var selectedIndex = 0
    /**
     * The dot's diameter is `markerSize - dotInset`, so a larger inset leaves more of the bar
     * visible around the dot.
     */
    private var dotInset = dpToPxInt(6)
    private var labels = listOf<String>()
    /**
     * Sets the bar width and also the size of the area each dot is centred in.
     */
    private var markerSize = dpToPxInt(16)
    private var stepSpacing = dpToPxInt(50)
    private var labelMargin = dpToPxInt(16)
    /**
     * Only read when the paints are built, and no XML attribute overrides it.
     */
    private var labelTextSize = spToPx(14)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.GRAY
            style = Paint.Style.FILL
        }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.RED
            style = Paint.Style.FILL
        }

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.BLACK
            textSize = labelTextSize.toFloat()
        }

    private val activeLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.BLACK
            textSize = labelTextSize.toFloat()
            typeface = Typeface.DEFAULT_BOLD
        }

    init {
        readAttributes(context, attrs)
    }

    private fun drawBar(
        canvas: Canvas,
        x: Float,
        y: Float,
        height: Float,
        active: Boolean
    ) = with(canvas) {
        // The corner radius is half the bar width, which gives the bar fully round ends.
        markerSize.let { size ->
            pickBarPaint(active).let { paint ->
                drawRoundRect(
                    x,
                    y,
                    x + size,
                    y + height,
                    (size / 2).toFloat(),
                    (size / 2).toFloat(),
                    paint
                )
            }
        }
    }

    private fun drawDot(
        canvas: Canvas,
        x: Float,
        index: Int
    ) = with(canvas) {
        markerSize.let { size ->
            val dotX = x + size / 2
            // `x` is also used as the top offset here; `onDraw` passes 0, so only the step offset
            // matters. `size / 2` is integer division on pixels.
            val dotY = x + index * stepSpacing + size / 2

            // Example: markerSize 48 px and dotInset 18 px give a radius of (48 - 18) / 2 = 15 px.
            drawCircle(dotX, dotY, ((size - dotInset) / 2).toFloat(), circlePaint)
        }
    }

    private fun drawLabel(
        canvas: Canvas,
        x: Float,
        index: Int
    ) = with(canvas) {
        markerSize.let { size ->
            val labelX = x + size + labelMargin
            // Subtracting half the text size roughly centres the first text line on the dot.
            val labelY = x + index * stepSpacing + size / 2 - labelTextSize / 2f
            val label = labels[index]
            // The label may use all the width to the right of the dot plus the margin.
            val availableWidth = canvas.width - labelX
            val active = index == selectedIndex
            // Only the API 23+ path passes `maxLines = 1`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canvas.drawMultilineText(
                    label,
                    pickLabelPaint(active),
                    availableWidth.toInt(),
                    labelX,
                    labelY,
                    includePad = false,
                    maxLines = 1
                )
            } else {
                canvas.drawMultilineTextCompat(
                    label,
                    pickLabelPaint(active),
                    availableWidth.toInt(),
                    labelX,
                    labelY,
                    includePad = false
                )
            }
        }
    }

    private fun pickBarPaint(active: Boolean): Paint = if (active) activePaint else inactivePaint

    private fun pickLabelPaint(active: Boolean): TextPaint =
        if (active) activeLabelPaint else labelPaint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no labels there is nothing to draw, and the bar height below would go negative.
        if (labels.isEmpty()) return

        drawBar(
            canvas,
            0f,
            0f,
            (markerSize + stepSpacing * (labels.size - 1)).toFloat(),
            false
        )
        // Drawn second so it covers the grey bar. Example: 3 labels, markerSize 48, stepSpacing
        // 150, selectedIndex 1 gives 48 + 150 = 198 px, against a full height of 348. `min` stops
        // the bar at the last step for larger indices, and `maxOf` keeps at least one marker
        // height when the index is negative.
        drawBar(
            canvas,
            0f,
            0f,
            maxOf(
                markerSize,
                (markerSize + stepSpacing * min(selectedIndex, labels.size - 1))
            ).toFloat(),
            true
        )

        // Dots and labels are drawn after the bars, so they appear on top of them.
        for (i in labels.indices) {
            drawDot(canvas, 0f, i)
            drawLabel(canvas, 0f, i)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The bar height plus room for one line of text below the last dot.
        val height = markerSize + stepSpacing * (labels.size - 1) +
            labelTextSize.roundToInt()

        // With no labels, `stepSpacing * -1` can make the sum negative (for example 48 - 150 + 42
        // = -60), so it is floored at 0.
        setMeasuredDimension(widthMeasureSpec, maxOf(height, 0))
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SteppedView
            )
            // The indices follow the declared order of the `SteppedView` styleable; the defaults
            // match the paints' initial colours.
            val activeColor = a.getColor(0, Color.RED)
            val inactiveColor = a.getColor(2, Color.GRAY)
            val labelColor = a.getColor(6, Color.BLACK)
            val circleColor = a.getColor(3, Color.WHITE)
            markerSize = a.getDimensionPixelSize(
                4,
                dpToPxInt(16)
            )
            labelMargin = a.getDimensionPixelSize(
                7,
                dpToPxInt(16)
            )
            dotInset = a.getDimensionPixelSize(
                5,
                dpToPxInt(6)
            )
            stepSpacing = a.getDimensionPixelSize(
                1,
                dpToPxInt(50)
            )

            activePaint.color = activeColor
            inactivePaint.color = inactiveColor
            labelPaint.color = labelColor
            // Both label paints share one colour; only the typeface tells the selected label
            // apart.
            activeLabelPaint.color = labelColor
            circlePaint.color = circleColor

            a.recycle()
        }
    }

    /**
     * Null arguments leave the current value unchanged, so callers can update only the selection
     * or only the colours.
     */
    fun updateSteps(
        labels: List<String>? = null,
        inactiveColor: Int? = null,
        activeColor: Int? = null,
        circleColor: Int? = null,
        labelColor: Int? = null,
        selectedIndex: Int? = null
    ) = with(this) {
        if (labels != null) this.labels = labels
        if (inactiveColor != null) inactivePaint.color = inactiveColor
        if (activeColor != null) activePaint.color = activeColor
        if (circleColor != null) circlePaint.color = circleColor
        if (labelColor != null) {
            labelPaint.color = labelColor
            activeLabelPaint.color = labelColor
        }
        if (selectedIndex != null) this.selectedIndex = selectedIndex
        // Needed because a new label count changes the measured height; `invalidate` then repaints
        // with the new colours and selection.
        requestLayout()
        invalidate()
    }

    companion object {
    }
}
