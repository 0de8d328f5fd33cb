/*
 * Forwards each text change of one EditText to a listener, along with that EditText, so one
 * listener can serve several fields.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditTextWatcher(private val view: EditText, private val listener: OnEditTextChangedListener) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs during the edit, not after it, and passes the whole current text.
        listener.onChanged(view, s.toString())
    }

    interface OnEditTextChangedListener {
        fun onChanged(editText: EditText, text: String)
    }

}
