package input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.analytics.PriceFormatter
import java.text.DecimalFormatSymbols

/**
 * Keeps an amount field formatted with grouping separators while typing, parses the typed digits
 * into [value] (capped at [setMax] when set) and reports each change to the listener.
 */
class AmountTextWatcher(private val editText: EditText) : TextWatcher {

    var value: Double? = null
        private set

    private var max: Double? = null
    private var listener: ((String, Double?) -> Unit)? = null
    private var selfChange = false

    fun setMax(max: Double?) {
        this.max = max
    }

    fun setOnValueChanged(listener: (String, Double?) -> Unit) {
        this.listener = listener
    }

    fun setOnAmountChanged(listener: (String, Double?) -> Unit) = setOnValueChanged(listener)

    /** Writes the amount into the field; the change goes through the watcher like typing. */
    fun setValue(amount: Double?) {
        editText.setText(if (amount == null) "" else PriceFormatter.format(amount))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (selfChange) return
        val digits = s?.toString().orEmpty().filter { it.isDigit() }
        var amount = digits.toBigDecimalOrNull()?.toDouble()
        val cap = max
        if (amount != null && cap != null && amount > cap) amount = cap
        value = amount
        val text = if (amount == null) "" else PriceFormatter.format(amount).replace('.', DecimalFormatSymbols().groupingSeparator)
        if (text != s?.toString()) {
            selfChange = true
            editText.setText(text)
            editText.setSelection(text.length)
            selfChange = false
        }
        listener?.invoke(text, amount)
    }
}
