package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A number above a caption, as in a statistics row (clicks, items sold, commissions).
 */
class CountLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val countText = AppCompatTextView(context).apply {
        setTypeface(typeface, Typeface.BOLD)
        textSize = 18f
        gravity = Gravity.CENTER
    }
    private val labelText = AppCompatTextView(context).apply {
        textSize = 12f
        gravity = Gravity.CENTER
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(countText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(labelText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // the caption under the number, from the layout (app:clv_label)
        context.obtainStyledAttributes(attrs, com.eldarel.tsumoro.R.styleable.CountLabelView).apply { labelText.text = getText(com.eldarel.tsumoro.R.styleable.CountLabelView_clv_label); recycle() }
    }

    var count: CharSequence?
        get() = countText.text
        set(value) {
            countText.text = value
        }

    var label: CharSequence?
        get() = labelText.text
        set(value) {
            labelText.text = value
        }

    fun setCount(count: Int) {
        countText.text = count.toString()
    }

    /** An amount (sales, commissions), grouped like the app's prices. */
    fun setCount(count: Double) {
        countText.text = app.analytics.PlainNumberFormatter.format(count)
    }
}
