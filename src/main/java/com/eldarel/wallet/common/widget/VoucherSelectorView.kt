/*
 * Draws one of three looks for a voucher picker, chosen by updateUi from two pieces of state: a
 * selected voucher and the number of vouchers available. A selection takes precedence over the
 * count. With no selection, a positive count shows an "available" message, and a null or zero
 * count shows the promo-code prompt. selectVoucher, clearSelection and setTotal each change state
 * and then redraw, but writing the public totalSize or selectedVoucher directly needs a later
 * updateUi call to show.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R
import app.binding.VoucherSelectorBinding
import java.util.Locale
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.show

class VoucherSelectorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Value holder compared by both code and name, either of which may be null.
     */
    class SelectedVoucher(private val code: String?, private val name: String?) {
        fun getCode(): String? {
            return code
        }

        fun getName(): String? {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectedVoucher) return false
            if (code != other.code) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Null parts hash as 0, e.g. code "A" with a null name gives 31 * 65 = 2015.
         */
        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SelectedVoucher(code=$code, name=$name)"
        }
    }

    private val binding = VoucherSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    var totalSize: Int? = null
    var selectedVoucher: SelectedVoucher? = null

    init {
        readAttributes(context, attrs)
    }

    /**
     * The attributes are not read; this only draws the initial state, where both fields are null
     * and so the promo prompt appears.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        updateUi()
    }

    fun updateUi() {
        with(binding) {
            selectedVoucher?.let { kvc ->
                icon.hide()
                background.setBackgroundResource(R.drawable.rounded_rectangle_gradient_green)
                background.setImageResource(R.drawable.pattern_voucher_confetti)
                // The name is preferred and the code is the fallback, e.g. SelectedVoucher("X1",
                // null) shows X1.
                info.text = kvc.getName() ?: kvc.getCode()
                info.setTextColor(ContextCompat.getColor(context, R.color.green_order_dark))
                info.setPadding(8.dpToPxInt(), 4.dpToPxInt(), 8.dpToPxInt(), 4.dpToPxInt())
                info.setBackgroundResource(R.drawable.capsule_white)
                info.setTypeface(null, Typeface.BOLD)
                action.setText(R.string.button_change)
                action.setTextColor(ContextCompat.getColor(context, R.color.white))
            } ?: kotlin.run {
                // A null total counts as 0, so setTotal(null) and setTotal(0) both lead to the
                // promo prompt.
                if ((totalSize ?: 0) > 0) {
                    icon.hide()
                    background.setBackgroundResource(R.drawable.rounded_rectangle_gradient_blue)
                    background.setImageResource(R.drawable.pattern_voucher_dot)
                    // For example, a total of 3 is formatted into the available-vouchers string.
                    info.text = String.format(resources.getString(R.string.label_evouchers_available), totalSize ?: 0)
                    info.setTextColor(ContextCompat.getColor(context, R.color.white))
                    // Padding and the capsule background are reset because the selected look adds
                    // them and the views keep that state across calls.
                    info.setPadding(0, 0, 0, 0)
                    info.setBackgroundResource(0)
                    info.setTypeface(null, Typeface.NORMAL)
                    action.setText(R.string.button_use)
                    action.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    icon.show()
                    background.setBackgroundResource(R.drawable.rounded_bg_light_blue)
                    background.setImageResource(0)
                    info.setText(R.string.label_input_promo_code)
                    info.setTextColor(ContextCompat.getColor(context, R.color.button_blue))
                    info.setPadding(0, 0, 0, 0)
                    info.setBackgroundResource(0)
                    info.setTypeface(null, Typeface.NORMAL)
                    // The label is uppercased with the device's default locale.
                    action.text = context.getString(R.string.add).uppercase(Locale.getDefault())
                    action.setTextColor(ContextCompat.getColor(context, R.color.button_blue))
                }
            }
        }
    }

    fun selectVoucher(number: String, name: String?) {
        // number is stored as the voucher's code.
        selectedVoucher = SelectedVoucher(number, name)
        updateUi()
    }

    fun clearSelection() {
        selectedVoucher = null
        updateUi()
    }

    fun setTotal(total: Int?) {
        totalSize = total
        updateUi()
    }
}
