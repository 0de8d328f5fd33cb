package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RibbonTextBinding

/**
 * A short text (such as a quantity "x3") on a RibbonVerticalBackground whose gradient colours
 * are startColor and endColor.
 */
class RibbonText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RibbonTextBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence?
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    var startColor: Int
        get() = binding.background.startColor
        set(value) {
            binding.background.startColor = value
        }

    var endColor: Int
        get() = binding.background.endColor
        set(value) {
            binding.background.endColor = value
        }
}
