/*
 * Watches the day, month and year fields, reading all three on every change and reporting to an
 * optional listener. The raw strings go out first, then one result: a valid date as three numbers,
 * an invalid date, or incomplete input.
 */
package app.widget

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.eldarel.wallet.common.widget.BirthdayInputTextView
import java.text.SimpleDateFormat

/**
 * Validation of date
 * Pass data to the listener
 * */

class BirthdayTextWatcher(
    private val etDay: EditText,
    private val etMonth: EditText,
    private val etYear: EditText,
    private val listener: BirthdayInputTextView.BirthdayListener?
) : TextWatcher {
    @SuppressLint("SimpleDateFormat")
    override fun afterTextChanged(e: Editable) {
        val day = etDay.text.toString()
        val month = etMonth.text.toString()
        val year = etYear.text.toString()

        // This fires on every change before any check, so the listener also receives partial input
        // such as day "5".
        listener?.onDateEntered(day, month, year)

        // Only exact lengths are checked, so day "5" counts as incomplete while "05" is parsed.
        if (day.length == 2 && month.length == 2 && year.length == 4) {
            try {
                val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
                // With leniency off, day 31 in month 02 is rejected instead of rolling into the
                // next month.
                simpleDateFormat.isLenient = false
                simpleDateFormat.parse(day + '-' + month + '-' + year)

                listener?.onDateSelected(
                    Integer.parseInt(day),
                    Integer.parseInt(month),
                    Integer.parseInt(year)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure lands here, whether from non-digit characters or an impossible
                // day.
                listener?.onInvalidDate()
            }
        } else {
            listener?.onIncomplete()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
