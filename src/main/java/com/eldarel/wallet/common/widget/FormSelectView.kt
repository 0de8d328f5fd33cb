/*
 * Shows a tappable form field with a title, an optional icon, a content value and an info or error
 * line under it. Taps on selectLayout reach the public onClick listener only while the view is
 * enabled, so disabling the view is enough to block selection. The icon is shown only when the
 * layout supplies one. The info line starts hidden and appears through showErrorText or setError.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R
import app.binding.SelectFormBinding
import com.eldarel.tsumoro.R.styleable as Styleable
import app.analytics.hide
import app.analytics.show

class FormSelectView constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: SelectFormBinding =
        SelectFormBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * This uses the nested interface, not View.OnClickListener; while it is null, taps are
     * ignored.
     */
    var onClick: OnClickListener? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var title: String? = ""
        var icon: Drawable? = null

        attrs?.let {
            // Read by raw index, so in the FormSelectView styleable 0 must be the icon and 1 the
            // title.
            val a = context.obtainStyledAttributes(it, Styleable.FormSelectView)
            icon = a.getDrawable(0)
            title = a.getString(1)

            a.recycle()
        }

        binding.titleText.text = title
        icon?.let {
            binding.iconImage.show()
            binding.iconImage.setImageDrawable(it)
        } ?: binding.iconImage.hide()
        binding.infoLabel.hide()

        binding.selectLayout.setOnClickListener { binding.handleClick(this@FormSelectView) }
    }

    fun setTitle(text: String) {
        binding.titleText.text = text
    }

    fun setTitle(title: SpannedString) {
        binding.titleText.text = title
    }

    fun setContent(content: String) {
        binding.contentText.text = content

        // The outline follows isEnabled at the time of this call. Changing enabled later does not
        // redraw it until setContent runs again.
        binding.selectLayout.setBackgroundResource(
            if (!isEnabled) R.drawable.outline_rounded_rectangle_light_grey else R.drawable.outline_rounded_rectangle_dark
        )
    }

    fun setHint(hint: String) {
        binding.contentText.hint = hint
    }

    fun setError(text: String?) {
        showErrorText(text, R.color.redAppColor)
    }

    /**
     * Defaults to the primary text colour for plain info messages, while setError passes red. Null
     * or blank text hides the line.
     */
    fun showErrorText(text: String?, colorRes: Int = R.color.text_primary) {
        if (text.isNullOrBlank()) binding.infoLabel.visibility = View.GONE
        else {
            binding.infoLabel.setTextColor(
                ContextCompat.getColor(
                    binding.infoLabel.context,
                    colorRes
                )
            )
            binding.infoLabel.visibility = View.VISIBLE
            binding.infoLabel.text = text
        }
    }

    fun setIconRes(@DrawableRes icon: Int) {
        binding.iconImage.setImageResource(icon)
    }

    private fun SelectFormBinding.handleClick(layout: FormSelectView) {
        // Checks the view passed in, not the binding receiver, to decide whether the tap is
        // delivered.
        if (layout.isEnabled) {
            layout.onClick?.onClick()
        }
    }

    interface OnClickListener {
        fun onClick()
    }
}
