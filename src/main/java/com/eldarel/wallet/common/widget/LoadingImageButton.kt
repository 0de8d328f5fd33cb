/*
 * A composite view that shows either an icon or a progress spinner in its place, with the layout
 * inflated into this ConstraintLayout and styled once from XML attributes during construction. The
 * caller drives the state: showLoading and hideLoading swap which of the two children is visible.
 * Clicks go only to the icon, so while loading the gone icon takes no taps.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingImageButtonBinding
import com.eldarel.tsumoro.R.styleable as Styleable

class LoadingImageButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true and declared before init, so the child views exist by the
     * time applyAttributes runs.
     */
    private val binding = LoadingImageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var srcBitmap: Drawable? = null
        var loadingColor = Color.BLACK
        var bitmapTint = Color.BLACK
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, Styleable.LoadingImageButton, 0, 0)
            try {
                // Attribute indices: 0 = icon drawable, 2 = loading colour, 1 = icon tint
                srcBitmap = typedArray.getDrawable(0)
                loadingColor = typedArray.getColor(2, Color.BLACK)
                bitmapTint = typedArray.getColor(1, Color.BLACK)
            } finally {
                typedArray.recycle()
            }
        }
        // With no attributes both the spinner and icon colours stay black; MULTIPLY tints the
        // existing drawable rather than replacing it.
        binding.pbLoading.indeterminateDrawable.setColorFilter(loadingColor, PorterDuff.Mode.MULTIPLY)
        srcBitmap?.let {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageDrawable(it)
        } ?: let {
            binding.ivIcon.visibility = View.GONE
        }
        binding.ivIcon.setColorFilter(bitmapTint, PorterDuff.Mode.MULTIPLY)
        // Construction ends in the non-loading state, with the spinner gone.
        hideLoading()
    }

    fun showLoading() {
        binding.ivIcon.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.ivIcon.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
    }

    fun setOnClick(listener: View.OnClickListener) {
        binding.ivIcon.setOnClickListener(listener)
    }
}
