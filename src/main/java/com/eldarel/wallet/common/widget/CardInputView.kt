/*
 * Takes a card number and switches between an inactive layout and an active layout holding the
 * input. Tapping inactiveLayout reports onActivationChanged(true) and calls showInactive, which
 * hides inactiveLayout, shows activeLayout and focuses the input. closeIcon reports the close and
 * onActivationChanged(false), then calls showActive, which swaps the layouts back. A
 * GroupingTextWatcher formats the input into blocks of four and mirrors the result into a label,
 * and the search button checks the unspaced number before reporting it.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.tsumoro.R
import com.eldarel.wallet.utils.GroupingTextWatcher
import app.binding.InputNumberCardBinding
import app.analytics.hide
import app.analytics.show

class CardInputView constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = InputNumberCardBinding.inflate(LayoutInflater.from(context), this, true)

    var onActionListener: CardActionListener? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        setupListeners()
        // The search button starts disabled; the formatter callback enables it once the formatted
        // text is non-empty.
        setButtonEnable(false)
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener {
            val cardNumber = getNumber()
            // Only the length of the unspaced text is checked. E.g. "1234 5678 9012 3456" becomes
            // 16 characters and is confirmed, while 15 characters report the error string resource
            // id.
            if (cardNumber.length == 16) {
                onActionListener?.onNumberConfirmed(cardNumber)
            } else {
                onActionListener?.onError(R.string.error_card_number_length)
            }
        }

        // group the card number in blocks of four, left to right
        binding.cardNumberInput.addTextChangedListener(GroupingTextWatcher(
            binding.cardNumberInput,
            4,
            " ",
            GroupingTextWatcher.Direction.LEFT_TO_RIGHT,
            object : GroupingTextWatcher.OnTextFormatted {
                override fun onFormatted(content: String, rawData: String) {
                    setButtonEnable(!TextUtils.isEmpty(content))
                    binding.cardNumberLabel.text = content
                }
            }
        ))

        binding.inactiveLayout.setOnClickListener {
            onActionListener?.onActivationChanged(true)
            showInactive()
        }

        binding.closeIcon.setOnClickListener {
            onActionListener?.onCloseClick(it)
            onActionListener?.onActivationChanged(false)
            showActive()
        }
    }

    private fun setButtonEnable(enable: Boolean) {
        binding.searchButton.isEnabled = enable
    }

    fun showActive() {
        binding.inactiveLayout.show()
        binding.activeLayout.hide()
    }

    fun showInactive(): Boolean {
        binding.inactiveLayout.hide()
        binding.activeLayout.show()
        return binding.cardNumberInput.requestFocus()
    }

    private fun getNumber(): String {
        val text = binding.cardNumberInput.text!!.toString()
        // Removes every space, then trims leading and trailing characters at or below the space
        // code. The !! throws if the field's text is null.
        return text.replace(" ".toRegex(), "").trim { it <= ' ' }
    }

    interface CardActionListener {
        fun onNumberConfirmed(number: String?)
        fun onActivationChanged(isActive: Boolean)
        fun onCloseClick(view: View)
        fun onError(error: Int)
    }
}
