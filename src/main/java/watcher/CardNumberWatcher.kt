package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups a typed card number by four digits ("4111 1111 1111 1111"), at most 16 digits, keeping
 * the cursor at the end; [onNumber] (if any) gets the digits after each change.
 */
class CardDynamicRewardFragment(
    private val editText: EditText,
    private val onNumber: ((String) -> Unit)?
) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.take(16).toString()
        val grouped = digits.chunked(4).joinToString(" ")
        if (grouped != s.toString()) {
            editing = true
            editText.setText(grouped)
            editText.setSelection(grouped.length)
            editing = false
        }
        onNumber?.invoke(digits)
    }
}

/** Keeps a typed expiry month to two digits from 01 to 12 (a first digit above 1 becomes "0d"). */
class ExpiryMonthWatcher : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        var month = s.filter { it.isDigit() }.take(2).toString()
        if (month.length == 1 && month[0] > '1') month = "0$month"
        if (month.length == 2 && (month.toInt() == 0 || month.toInt() > 12)) month = month.take(1)
        if (month != s.toString()) {
            editing = true
            s.replace(0, s.length, month)
            editing = false
        }
    }
}

/** Keeps a typed expiry year to its last two digits ("27" for 2027). */
class ExpiryYearWatcher : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val year = s.filter { it.isDigit() }.take(2).toString()
        if (year != s.toString()) {
            editing = true
            s.replace(0, s.length, year)
            editing = false
        }
    }
}

/** Moves the focus on to [next] once the watched field holds [length] characters. */
class NextFieldWatcher(private val next: EditText, private val length: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length >= length) next.requestFocus()
    }
}
