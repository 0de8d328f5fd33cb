package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import app.binding.TextInputFieldBinding
import com.eldarel.tsumoro.R

/**
 * Custom view for input text.
 */
class TextInputView(context: Context) : LinearLayout(context) {
    /**
     * Fires on every text change with the current text; null means no one is notified.
     */
    var onChangeListener: OnChangeListener? = null
    private val binding =
        TextInputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept in sync by setMaxLength; zero and up only.
     */
    var inputMaxLength = 0

    init {
        // No attributes are passed here, so the title always starts empty.
        setupViews(context, null)
    }

    /**
     * Initialize all the views/widgets on this class
     *
     * @param context
     * @param attrs the attributes values from xml
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews(context: Context, attrs: AttributeSet?) {
        // handling of custom attributes from the xml resource
        val title: String?
        if (attrs != null) {
            val taIsi = context.obtainStyledAttributes(attrs, R.styleable.TextInputView)
            // Index 0 is the first attribute in the TextInputView styleable.
            title = taIsi.getString(0)
            // Typed arrays must be recycled once read.
            taIsi.recycle()
        } else {
            title = ""
        }

        binding.run {
            this.tvFieldTitle.text = title
            etInputText.doOnTextChanged { text, _, _, _ ->
                onChangeListener?.onChanged(this@TextInputView, text?.toString())
            }
        }
    }

    /**
     * Method to check if the provided info and will show/hide the info textview.
     *
     * @param info
     * @param textColor to decide the color of text. default value is the primary text colour.
     */
    fun showMessage(info: String?, textColor: Int = R.color.text_primary) {
        // A null or blank message hides the label with GONE, so it frees its space.
        if (info.isNullOrBlank()) {
            binding.lbInfo.visibility = View.GONE
        } else {
            binding.lbInfo.apply {
                setTextColor(ContextCompat.getColor(binding.lbInfo.context, textColor))
                visibility = View.VISIBLE
                text = info
            }
        }
    }

    /**
     * To set the title of the field to the textview.
     * @param text
     */
    fun setTitle(text: String) {
        binding.tvFieldTitle.text = text
    }

    /**
     * To set the maximum length of the input field.
     * @param maxLength negative values are treated as zero
     */
    fun setMaxLength(maxLength: Int) {
        // Negative values clamp to 0, which blocks all input; e.g. -5 gives a limit of 0.
        inputMaxLength = if (maxLength < 0) {
            0
        } else {
            maxLength
        }
        // Replaces every existing input filter with this single length filter.
        binding.etInputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputMaxLength))
    }

    /**
     * To set the hint of the input field.
     * @param text
     */
    fun setHint(text: String) {
        binding.etInputText.hint = text
    }

    /**
     * To set/change the text in the edittext.
     *
     * @param text the text to replace current.
     */
    fun setContent(text: String) {
        // Triggers the text-change listener, so onChangeListener also fires for text set in code.
        binding.etInputText.setText(text)
    }

    fun setTitle(text: SpannedString) {
        binding.tvFieldTitle.text = text
    }

    /**
     * To show an error message in the information label.
     * @param error the message that will be shown.
     */
    fun setError(error: String?) {
        // Errors use the same label as info messages, only in red; null or blank hides it.
        showMessage(error, R.color.redAppColor)
    }

    /**
     * Set a listener interface when the text in the edittext is changed.
     */
    interface OnChangeListener {
        fun onChanged(view: TextInputView, text: String?)
    }
}
