/*
 * Copies each text change into both the form field's display value and value and clears its error
 * flag, leaving any error shown on the view untouched.
 */
package cardregistration

import android.text.Editable
import android.text.TextWatcher
import com.eldarel.common.model.app.FormField

class PlainTextWatcher(
    private val formField: FormField
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        formField.displayValue = s.toString()
        formField.value = s.toString()
        formField.hasError = false
    }
}
