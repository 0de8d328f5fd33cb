package utils

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

/**
 * Makes a text field take an amount of money: digits with grouping dots and one decimal comma
 * (normalizeDecimal drops the dots and reads the comma back as a dot).
 */
fun EditText.setupAmountInput() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    keyListener = DigitsKeyListener.getInstance("0123456789.,")
}
