/*
 * Collects a birth date in three text fields (day, month and year), with a label above and one
 * message line below. Construction reads the label attribute, hides the message, sets hints and
 * attaches per-field watchers. Day and month each get their own watcher plus an
 * AutoAdvanceTextWatcher given the next field. Month and year get a BackspaceFocusWatcher given
 * the previous field, and year a MaxValueTextWatcher bounded by the current year. setDateListener
 * adds one BirthdayTextWatcher to all three fields and replaces any earlier one; its InputListener
 * overload reduces the raw callbacks to four outcomes.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.eldarel.tsumoro.R
import app.binding.LayoutBirthdayInputTextBinding
import app.widget.BirthdayTextWatcher
import app.widget.MaxValueTextWatcher
import java.util.Calendar
import model.Birthday
import textwatcher.AutoAdvanceTextWatcher
import textwatcher.BackspaceFocusWatcher
import textwatcher.DayTextWatcher
import textwatcher.MonthTextWatcher

class BirthdayInputTextView constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutBirthdayInputTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once when the view is built. It bounds the year watcher and setDateFields, and because
     * setDateFields uses an exclusive range, a year equal to it is not filled in.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    private var dateWatcher: BirthdayTextWatcher? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BirthdayInputTextView)
            setLabel(typedArray.getString(0))
            typedArray.recycle()
        }
        // A null message hides the info label, so the view starts with no error shown.
        setError(null)

        binding.dayInput.hint = resources.getString(R.string.birthday_inputfield_day_placeholder)
        binding.monthInput.hint = resources.getString(R.string.birthday_inputfield_month_placeholder)
        binding.yearInput.hint = resources.getString(R.string.birthday_inputfield_year_placeholder)

        bindTextWatchers()
    }

    private fun bindTextWatchers() {
        binding.dayInput.addTextChangedListener(DayTextWatcher())
        binding.dayInput.addTextChangedListener(AutoAdvanceTextWatcher(binding.monthInput, 2))
        // When the day field loses focus, a single digit is padded, e.g. "7" becomes "07". "0",
        // two-digit values and non-numbers are left as typed. The setText call runs the field's
        // text watchers again.
        binding.dayInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val day = binding.dayInput.text.toString().toIntOrNull()
                if (day != null && day in 1..9) {
                    binding.dayInput.setText("0$day")
                }
            }
        }

        binding.monthInput.addTextChangedListener(MonthTextWatcher())
        binding.monthInput.addTextChangedListener(AutoAdvanceTextWatcher(binding.yearInput, 2))
        binding.monthInput.addTextChangedListener(BackspaceFocusWatcher(binding.dayInput))
        binding.monthInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val month = binding.monthInput.text.toString().toIntOrNull()
                if (month != null && month in 1..9) {
                    binding.monthInput.setText("0$month")
                }
            }
        }

        binding.yearInput.addTextChangedListener(MaxValueTextWatcher(currentYear))
        binding.yearInput.addTextChangedListener(BackspaceFocusWatcher(binding.monthInput))
    }

    fun setDateListener(listener: BirthdayListener) {
        // The same watcher instance sits on all three fields, so it is removed from each before a
        // new one is made. Otherwise every call would stack another watcher and the listener would
        // fire more than once per edit.
        dateWatcher?.let {
            binding.dayInput.removeTextChangedListener(it)
            binding.monthInput.removeTextChangedListener(dateWatcher)
            binding.yearInput.removeTextChangedListener(dateWatcher)
        }
        dateWatcher = BirthdayTextWatcher(binding.dayInput, binding.monthInput, binding.yearInput, listener)
        // Added after the formatting watchers, so on each edit it runs after them; TextView calls
        // watchers in the order they were added.
        binding.dayInput.addTextChangedListener(dateWatcher)
        binding.monthInput.addTextChangedListener(dateWatcher)
        binding.yearInput.addTextChangedListener(dateWatcher)
    }

    /** Listens with the form's four outcomes (see [InputListener]) instead of the raw events. */
    fun setDateListener(listener: InputListener) = setDateListener(object : BirthdayListener {
        private var entered = Triple("", "", "")

        override fun onDateEntered(day: String, month: String, year: String) {
            entered = Triple(day, month, year)
            if (day.isBlank() && month.isBlank() && year.isBlank()) listener.onBlank()
        }

        override fun onDateSelected(day: Int, month: Int, year: Int) =
            listener.onChanged(entered.first, entered.second, entered.third)

        override fun onDayEntered() {}

        override fun onMonthEntered() {}

        override fun onInvalidDate() = listener.onInvalid()

        // Turns the stored strings into numbers, with 0 for blank or non-numeric parts; e.g. "5",
        // "", "19" gives onPartial(5, 0, 19). Nothing is reported when all three are blank,
        // because onDateEntered has already sent onBlank.
        override fun onIncomplete() {
            val (day, month, year) = entered
            if (day.isNotBlank() || month.isNotBlank() || year.isNotBlank()) {
                listener.onPartial(day.toIntOrNull() ?: 0, month.toIntOrNull() ?: 0, year.toIntOrNull() ?: 0)
            }
        }
    })

    /**
     * Only the layouts are disabled and focus is cleared. enableInputs re-enables them but does
     * not restore focus.
     */
    fun disableInputs() {
        binding.dayLayout.isEnabled = false
        binding.monthLayout.isEnabled = false
        binding.yearLayout.isEnabled = false
        binding.dayInput.clearFocus()
        binding.monthInput.clearFocus()
        binding.yearInput.clearFocus()
    }

    fun enableInputs() {
        binding.dayLayout.isEnabled = true
        binding.monthLayout.isEnabled = true
        binding.yearLayout.isEnabled = true
    }

    /**
     * Each part is written only when it is in range, so a null or out-of-range value, such as day
     * 32 or month 0, leaves that field's current text unchanged. Day uses the same padding as
     * focus loss, e.g. 7 shows "07".
     */
    fun setDateFields(day: Int?, month: Int?, year: Int?) {
        if (day != null && day in 1..31) {
            val displayDay = if (day in 1..9) "0$day" else "$day"
            binding.dayInput.setText(displayDay)
        }
        if (month != null && month in 1..12) {
            // Single digits are zero-padded to match the focus-loss format, e.g. 3 shows "03".
            val displayMonth = if (month in 1..9) "0$month" else "$month"
            binding.monthInput.setText(displayMonth)
        }
        if (year != null && year in 1 until currentYear) {
            binding.yearInput.setText("$year")
        }
    }

    fun showMessage(message: String?, colorRes: Int = R.color.text_primary) {
        // A blank or null message hides the label. Otherwise colorRes is applied every time, so a
        // plain message shown after an error gets the default color again.
        if (message.isNullOrBlank()) {
            binding.infoLabel.isVisible = false
        } else {
            with(binding.infoLabel) {
                setTextColor(ContextCompat.getColor(context, colorRes))
                isVisible = true
            }
            binding.infoLabel.text = message
        }
    }

    fun setBirthday(birthday: Birthday?) {
        birthday?.let {
            setDateFields(it.day(), it.month(), it.year())
        }
    }

    fun setError(error: String?) {
        showMessage(error, R.color.redAppColor)
    }

    fun setLabel(label: String?) {
        binding.birthdayLabel.text = label
    }

    fun setLabel(label: SpannedString?) {
        binding.birthdayLabel.text = label
    }

    /**
     * A form field's view of the date: all three parts cleared (onBlank), a full date that does
     * not exist (onInvalid), a real date as typed "dd", "mm", "yyyy" (onChanged), or a date still
     * being typed (onPartial, 0 for a part not typed).
     */
    interface InputListener {
        fun onBlank()
        fun onInvalid()
        fun onChanged(dd: String, mm: String, yyyy: String)
        fun onPartial(dd: Int, mm: Int, yyyy: Int)
    }

    interface BirthdayListener {
        fun onDateEntered(day: String, month: String, year: String)
        fun onDateSelected(day: Int, month: Int, year: Int)
        fun onDayEntered()
        fun onMonthEntered()
        /** All three fields are filled but do not form a real date. */
        fun onInvalidDate() {}
        /** A field was edited and the date is not complete yet. */
        fun onIncomplete() {}
    }
}
