/*
 * A composite row that shows a text label next to an end icon and an optional start icon, inflated
 * into this ConstraintLayout and styled once from XML attributes during construction. When no end
 * drawable is given, the end icon falls back to a right-pointing chevron. The start icon is shown
 * only when a drawable is set. After construction only the text can be changed, through setText.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.tsumoro.R
import app.binding.NavigationTextViewBinding
import app.analytics.hide
import app.analytics.show
import com.eldarel.tsumoro.R.styleable as Styleable

class NavigationTextView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding =
        NavigationTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val defaultIcon: Drawable?
        val defaultIconStart: Drawable?
        var defaultText: String? = ""
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, Styleable.NavigationTextView)

            // Attribute indices: 0 = end icon, 1 = start icon, 2 = text
            defaultIcon = typedArray.getDrawable(0)
            defaultIconStart = typedArray.getDrawable(1)
            // getString yields null when the text attribute is absent, which leaves the label
            // empty.
            defaultText = typedArray.getString(2)

            typedArray.recycle()
        } else {
            defaultIcon = null
            defaultIconStart = null
        }

        binding.text.text = defaultText
        defaultIcon?.let {
            binding.icon.setImageDrawable(it)
        } ?: binding.icon.setImageResource(R.drawable.ic_chevron_right_dark_24dp)

        defaultIconStart?.let {
            binding.iconStart.show()
            binding.iconStart.setImageDrawable(it)
        } ?: binding.iconStart.hide()
    }

    fun setText(text: String) {
        binding.text.text = text
    }
}
