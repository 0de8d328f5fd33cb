/*
 * FrameLayout that keeps a fixed aspect ratio when its height is wrap_content, by forcing an exact
 * height derived from the measured width.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AspectRatioFrameLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // With a wrap_content height, the height is derived from the width at a 16:9 ratio.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // The height spec becomes EXACTLY whatever the parent asked. Integer division
            // truncates, so a 1080 px width gives 1080 * 9 / 16 = 607 px.
            val newHeightSpec =
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
