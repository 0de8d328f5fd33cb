/*
 * Copies each text change into the form field's display value and value, clears its error flag,
 * and removes the error drawn on the edit text itself rather than on a surrounding layout.
 */
package cardregistration

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.eldarel.common.model.app.FormField

class InputErrorWatcher(
    private val formField: FormField,
    private val text: TextInputEditText
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        formField.displayValue = s.toString()
        formField.value = s.toString()
        formField.hasError = false
        text.error = null
    }
}
