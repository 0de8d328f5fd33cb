/*
 * Shows one amount in bold, in a color the caller picks, with an optional note row whose
 * visibility follows the note text.
 */
package app.ui.transaction

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.TransactionAmountBinding

class AmountHighlightView(context: Context) : LinearLayout(context) {
    private val binding =
        TransactionAmountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {
    }

    fun setHighlightedAmount(amount: String, amountColor: Int) = with(binding) {
        amountText.setText(amount)
        amountText.setTextColor(amountColor)
        // Passing the view's current typeface keeps its font family and adds only bold, so calling
        // this again does not change the font.
        amountText.setTypeface(amountText.typeface, Typeface.BOLD)
        // The text view is the last expression, so callers get it back from this method.
        amountText
    }

    fun setNote(note: String?) = with(binding) {
        // Hides the note's row on a null or blank note; the amount stays.
        rewardLayout.isVisible = !note.isNullOrBlank()
        // A blank note that is not null is still written into the row, even though that row is
        // hidden.
        note?.let {
            rewardText.setText(it)
        }
    }
}
