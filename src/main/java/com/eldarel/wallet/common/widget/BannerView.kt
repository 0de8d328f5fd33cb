/*
 * Shows a status banner with an optional icon, a message and an action button whose role depends
 * on whether the message fits. The init block reads theme, icon, title and action text from XML
 * attributes, and show() applies the same four at runtime in the order action text, title, image,
 * theme. setTitle decides the button's role: if the last line of the message is ellipsized it
 * becomes a see-details button with the close text shown, otherwise it shows the stored actionText
 * and calls onPrimaryClick. The actionText field is the state that setTextAction and setTitle
 * share.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.eldarel.tsumoro.R
import app.binding.BannerViewBinding
import app.analytics.loadImage

class BannerView constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private val binding = BannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last value given to setTitle.
     */
    var titleText: String? = null

    /**
     * Label that setTitle restores whenever the message is not truncated; only the String overload
     * of setTextAction writes it.
     */
    var actionText: String? = null

    var onActionListener: BannerActionListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        // Before Lollipop the icon is loaded by resource id through AppCompatResources; -1 means
        // the attribute is unset, which gives no icon.
        val icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            typedArray.getDrawable(1)
        } else {
            val iconRes = typedArray.getResourceId(1, -1)
            if (iconRes != -1) AppCompatResources.getDrawable(context, iconRes) else null
        }
        val titleText = typedArray.getString(3)
        val actionText = typedArray.getString(2)
        // Styleable indices read here are 0 theme, 1 icon, 2 action text and 3 title; an unset
        // theme falls back to THEME_INFO.
        val theme = typedArray.getInt(0, THEME_INFO)
        typedArray.recycle()

        setTheme(theme)
        setTitle(titleText)

        if (icon != null) {
            binding.icon.setImageDrawable(icon)
        } else {
            setImage(null)
        }

        // The XML action text is stored in actionText, so later setTitle calls keep it; the
        // setTitle call above had set the label from a null actionText.
        if (!actionText.isNullOrBlank()) {
            setTextAction(actionText)
        } else {
            binding.actionText.setText(R.string.button_ok)
        }

        // Handle visibility if icon isn't set
        binding.icon.isVisible = icon != null

        // This is set after setTitle, so it replaces the listener setTitle installed, and the
        // button calls onPrimaryClick until the next setTitle.
        binding.actionText.setOnClickListener {
            onActionListener?.onPrimaryClick()
        }

        binding.closeText.setOnClickListener {
            onActionListener?.onDismissClick()
        }
    }

    fun show(
        title: String,
        actionText: String? = null,
        imageUrl: String? = null,
        theme: Int = THEME_INFO
    ) {
        // A null or empty action keeps the previously stored label. It has to be stored before
        // setTitle, which reads this.actionText when the title fits.
        if (!actionText.isNullOrEmpty()) {
            setTextAction(actionText)
        }
        setTitle(title)
        setImage(imageUrl)
        setTheme(theme)
    }

    fun setTitle(title: String?) {
        titleText = title
        binding.contentText.text = title

        // Offer a details action when the last line of the title is cut off
        val layout = binding.contentText.layout
        val truncated = layout != null && layout.lineCount > 0 &&
            layout.getEllipsisCount(layout.lineCount - 1) > 0
        if (truncated) {
            setTextAction(R.string.btn_see_details)
            binding.closeText.isVisible = true
            binding.actionText.setOnClickListener {
                onActionListener?.onDetailsClick()
            }
        } else {
            setTextAction(this.actionText)
            binding.closeText.isVisible = false
            binding.actionText.setOnClickListener {
                onActionListener?.onPrimaryClick()
            }
        }
    }

    fun setImage(url: String?) {
        if (url.isNullOrBlank()) {
            binding.icon.isVisible = false
        } else {
            binding.icon.isVisible = true
            binding.icon.loadImage(url)
        }
    }

    fun setTextAction(text: String?) {
        this.actionText = text
        binding.actionText.text = text
    }

    /**
     * Does not touch the actionText field, so the see-details label is temporary and the stored
     * label comes back on the next untruncated setTitle.
     */
    fun setTextAction(textRes: Int) {
        binding.actionText.setText(textRes)
    }

    fun setTheme(theme: Int) {
        // 0 maps to error colors, 1 to warning and 2 to info; any other value, such as 5, gets the
        // same colors as info.
        when (theme) {
            THEME_ERROR -> {
                binding.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_danger))
                binding.contentText.setTextColor(ContextCompat.getColor(context, R.color.text_color_red))
                binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            THEME_WARNING -> {
                binding.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_warning))
                binding.contentText.setTextColor(ContextCompat.getColor(context, R.color.text_color_yellow))
                binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            }
            THEME_INFO -> {
                binding.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_info))
                binding.contentText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.button_blue))
            }
            else -> {
                binding.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_info))
                binding.contentText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.button_blue))
            }
        }
    }

    interface BannerActionListener {
        fun onPrimaryClick()
        fun onDismissClick()
        fun onDetailsClick()
    }

    companion object {
        private const val THEME_ERROR = 0
        private const val THEME_WARNING = 1
        private const val THEME_INFO = 2
    }
}
