/*
 * Caps a digits-only field by deleting the last character whenever its value reaches maxValue.
 */
package app.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class MaxValueTextWatcher(private val maxValue: Int) : TextWatcher{

    override fun afterTextChanged(e: Editable) {
        val str = e.toString()
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            // Digits too long for an Int become Int.MAX_VALUE, so they are always trimmed.
            val value = str.toIntOrNull() ?: Int.MAX_VALUE
            // Equal values are removed too; with maxValue 100, typing "100" leaves "10".
            if (value >= maxValue) {
                e.delete(e.length - 1, e.length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
