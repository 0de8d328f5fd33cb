/*
 * Shows a coloured status banner with a title, a date line and a location line, all held in a
 * binding this LinearLayout inflates and owns. Layout attributes give the starting text and
 * colour, and the public setters change them later, hiding a line whose text is null or blank.
 * Changing the theme recolours only the background, and every call resets all three text lines to
 * white.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.eldarel.tsumoro.R
import app.binding.EVoucherStatusBinding
import com.eldarel.tsumoro.R.styleable as Styleable
import app.analytics.getColorCompat
import app.analytics.hide

class EVoucherStatusView constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Declared before the init block, so it is already inflated and attached to this view when
     * applyAttributes runs.
     */
    private val binding: EVoucherStatusBinding =
        EVoucherStatusBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var title: String? = ""
        var subtitle: String? = ""
        var theme = 0

        attrs?.let {
            // Attributes are read by raw index, so in the EVoucherStatusView styleable index 2
            // must be the title, 0 the subtitle and 1 the theme; a missing theme falls back to 0.
            val a = context.obtainStyledAttributes(it, Styleable.EVoucherStatusView)
            title = a.getString(2)
            subtitle = a.getString(0)
            theme = a.getInt(1, 0)
            a.recycle()
        }

        setTheme(theme)
        // Unlike setTitle and setSubtitle, this start-up path sets the text without changing
        // visibility, and the location line stays hidden until setLocation gets text.
        binding.tvTitle.setText(title)
        binding.tvDate.setText(subtitle)
        binding.tvLocation.hide()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.setText(title)
        binding.tvTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setTitle(@StringRes title: Int) {
        // 0 is taken to mean no resource, so the text is cleared and the line hidden rather than
        // looked up.
        if (title == 0) binding.tvTitle.text = null else binding.tvTitle.setText(title)
        binding.tvTitle.visibility = if (title == 0) View.GONE else View.VISIBLE
    }

    fun setSubtitle(title: String?) {
        binding.tvDate.setText(title)
        binding.tvDate.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setLocation(location: String?) {
        binding.tvLocation.setText(location)
        binding.tvLocation.visibility = if (location.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setTheme(colorStatus: Int) {
        // 1 gives yellow and 2 green; every other value, including the default 0, gives red.
        val bg = when (colorStatus) {
            1 -> R.color.text_color_yellow
            2 -> R.color.text_color_green
            else -> R.color.redDotAppColor
        }
        val themeColor = context.getColorCompat(bg)
        binding.rootLayout.setBackgroundColor(themeColor)
        binding.tvTitle.setTextColor(context.getColorCompat(R.color.white))
        binding.tvDate.setTextColor(context.getColorCompat(R.color.white))
        binding.tvLocation.setTextColor(context.getColorCompat(R.color.white))
    }

    companion object
}
