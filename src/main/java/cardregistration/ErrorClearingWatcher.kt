/*
 * Copies every text change into the form field's display value and value, then clears both the
 * field's error flag and the error shown on the binding's text input layout.
 */
package cardregistration

import android.text.Editable
import android.text.TextWatcher
import app.binding.InputTextItemBinding
import com.eldarel.common.model.app.FormField

class ErrorClearingWatcher(
    private val formField: FormField,
    private val binding: InputTextItemBinding
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        formField.displayValue = s.toString()
        formField.value = s.toString()
        formField.hasError = false
        binding.tilInputText.error = null
    }
}
