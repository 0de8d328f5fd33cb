/*
 * Mirrors a birthday widget's callbacks onto a form field: blank or invalid input sets the error
 * flag and shows a message on the view, partial input clears it, and a change stores the date
 * twice.
 */
package cardregistration

import android.content.Context
import com.eldarel.common.model.app.FormField
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.BirthdayInputTextView

class BirthdayListener(
    private val formField: FormField,
    private val view: BirthdayInputTextView,
    private val context: Context
) : BirthdayInputTextView.InputListener {
    override fun onBlank() {
        formField.hasError = true
        val resource = context.resources.getString(R.string.error_fill_field)
        val error = String.format(resource, formField.label)
        view.setError(error)
    }

    override fun onInvalid() {
        formField.hasError = true
        val error = context.resources.getString(R.string.error_invalid_date)
        view.setError(error)
    }

    override fun onChanged(dd: String, mm: String, yyyy: String) {
        // Shown as day-month-year but stored year-month-day, so 05, 11, 1990 gives "05-11-1990"
        // and "1990-11-05".
        formField.displayValue = "$dd-$mm-$yyyy"
        formField.value = "$yyyy-$mm-$dd"
    }

    override fun onPartial(dd: Int, mm: Int, yyyy: Int) {
        formField.hasError = false
        view.setError(null)
    }
}
