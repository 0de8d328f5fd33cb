/*
 * Shows a status banner with a title, a description, an icon and a colour theme, all read once
 * from XML attributes during construction. The initial values come from `initAttributes`, which
 * runs in `init` after the binding has inflated the child views. The public setters can then
 * replace the text or theme at any time. The theme only changes the root background and the title
 * colour; the description colour is never touched.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.binding.StatusBinding
import com.eldarel.tsumoro.R

class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Declared before `init`, so the child views exist by the time `initAttributes` writes into
     * them.
     */
    private val binding = StatusBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // These defaults only survive when `attrs` is null; otherwise `getString` returns null for
        // a missing attribute, which leaves the text empty.
        var title: String? = ""
        var description: String? = ""
        var drawable: Drawable? = null
        // 0 selects the danger look, so a layout with no theme attribute shows the red style.
        var theme = 0

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout)

            // Attribute indices: 0 description, 1 icon, 2 theme, 3 title
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                drawable = attributes.getDrawable(1)
            } else {
                // Below API 21 the drawable is loaded by resource id through AppCompatResources;
                // -1 marks a missing attribute, and then the default icon is used.
                val id = attributes.getResourceId(1, -1)
                if (id != -1) {
                    drawable = AppCompatResources.getDrawable(context, id)
                }
            }

            title = attributes.getString(3)
            description = attributes.getString(0)
            theme = attributes.getInt(2, 0)

            // Recycled only after every index has been read, since the typed array must not be
            // used afterwards.
            attributes.recycle()
        }

        setTheme(theme)
        binding.titleText.text = title
        binding.descriptionText.text = description
        if (drawable != null) {
            binding.iconImage.setImageDrawable(drawable)
        } else {
            // With no icon attribute, the red warning icon is shown.
            binding.iconImage.setImageResource(R.drawable.ic_warning_red)
        }
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setTitle(title: Int) {
        binding.titleText.setText(title)
    }

    fun setDescription(description: String) {
        binding.descriptionText.text = description
    }

    fun setDescription(description: Int) {
        binding.descriptionText.setText(description)
    }

    /**
     * 0 is danger (red), 1 is warning (yellow), 2 is info (blue). Any other value, such as 5,
     * falls back to the info colours.
     */
    fun setTheme(theme: Int) {
        when (theme) {
            0 -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.background_danger))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color_red))
            }
            1 -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.background_warning))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color_yellow))
            }
            2 -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.background_info))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color_blue))
            }
            else -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.background_info))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color_blue))
            }
        }
    }

    companion object {
    }

}
