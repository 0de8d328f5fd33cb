package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

/** Base for the watchers below: only afterTextChanged does anything. */
abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/** Keeps a typed number within 1..max by dropping the last typed digit when it goes over. */
open class RangeTextWatcher(private val max: Int) : AfterTextWatcher() {
    override fun afterTextChanged(e: Editable) {
        val value = e.toString().toIntOrNull() ?: return
        if (value > max && e.isNotEmpty()) e.delete(e.length - 1, e.length)
    }
}

/** A day of the month: at most 31. */
class DayTextWatcher : RangeTextWatcher(31)

/** A month: at most 12. */
class MonthTextWatcher : RangeTextWatcher(12)

/** Moves focus to next once the field holds length characters. */
class AutoAdvanceTextWatcher(private val next: EditText, private val length: Int) : AfterTextWatcher() {
    override fun afterTextChanged(e: Editable) {
        if (e.length >= length) next.requestFocus()
    }
}

/**
 * Sends focus back to previous when backspace is pressed in a field that is already empty.
 * It is attached as a TextWatcher, and hooks the key listener of the field it first sees edited.
 */
class BackspaceFocusWatcher(private val previous: EditText) : AfterTextWatcher() {
    private var hooked: EditText? = null

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hooked != null) return
        val field = (previous.parent as? android.view.ViewGroup)
            ?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            ?.filterIsInstance<EditText>()
            ?.firstOrNull { it !== previous && it.text === s }
            ?: return
        hooked = field
        field.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && field.text.isNullOrEmpty()) {
                previous.requestFocus()
                previous.setSelection(previous.text?.length ?: 0)
                true
            } else {
                false
            }
        }
    }

    override fun afterTextChanged(e: Editable) {}
}
