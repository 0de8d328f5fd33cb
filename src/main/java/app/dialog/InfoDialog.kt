/*
 * Shows a full-width message dialog with an optional image loaded from a URL, a text, and one
 * button that only dismisses it. The nested Builder collects the three values through chained
 * setters. build hands the Builder to the constructor, which copies the values into fields at
 * construction, so later Builder changes do not reach a dialog that is already built.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.app.Dialog
import app.analytics.loadImage
import app.binding.BannerInfoDialogBinding
import com.eldarel.tsumoro.R

class InfoDialog(context: Context, builder: Builder) : Dialog(context) {

    /**
     * These are read once, when the dialog is constructed, and not when it is shown.
     */
    private val iconUrl = builder.getIconUrl()
    private val title = builder.getTitle()
    private val buttonText = builder.getButtonText()

    private val binding by lazy { BannerInfoDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // A null or empty URL sets the image to GONE, so it takes no space in the layout.
        if (iconUrl.isNullOrEmpty()) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.loadImage(iconUrl)
        }
        // The builder's title fills the content view; a null title leaves it empty.
        binding.tvContent.text = title
        // A null or empty button text falls back to the OK string resource.
        if (buttonText.isNullOrEmpty()) {
            binding.bAction.setText(R.string.button_ok)
        } else {
            binding.bAction.text = buttonText
        }

        binding.bAction.setOnClickListener { dismiss() }
    }

    class Builder {
        private var iconUrl: String? = null
        private var title: String? = null
        private var buttonText: String? = null

        fun getIconUrl(): String? {
            return iconUrl
        }

        /**
         * Each setter returns the same Builder, so calls can be chained before build.
         */
        fun setIconUrl(iconUrl: String?): Builder {
            this.iconUrl = iconUrl
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun getButtonText(): String? {
            return buttonText
        }

        fun setButtonText(buttonText: String?): Builder {
            this.buttonText = buttonText
            return this
        }

        /**
         * This only creates the dialog; the caller still has to call show on it.
         */
        fun build(context: Context): InfoDialog {
            return InfoDialog(context, this)
        }
    }
}
