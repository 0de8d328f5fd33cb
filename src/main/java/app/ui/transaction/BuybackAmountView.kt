/*
 * Inflates a buyback amount layout when the view is constructed and keeps three text views. The
 * setters write the amount, the fee and the received amount into those views.
 */
package app.ui.transaction

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.eldarel.tsumoro.R

class BuybackAmountView(context: Context) : LinearLayout(context) {

    /**
     * These stay null until bindViews runs in init. Each setter uses !!, so an id missing from the
     * layout makes the setter throw.
     */
    private var amountView: AppCompatTextView? = null
    private var feeView: AppCompatTextView? = null
    private var receivedAmountView: AppCompatTextView? = null

    init {
        bindViews(context, null)
    }

    private fun bindViews(context: Context?, attrs: AttributeSet?) {
        // Passing this as the root attaches the layout's children directly to this view. The
        // context comes from getContext(), not from the parameter.
        inflate(getContext(), R.layout.layout_buyback_amount, this)
        amountView = findViewById(R.id.tvAmount)
        feeView = findViewById(R.id.tvFee)
        receivedAmountView = findViewById(R.id.tvReceivedAmount)
    }

    fun setAmount(amount: String) {
        amountView!!.text = amount
    }

    fun setFee(amount: String) {
        feeView!!.text = amount
    }

    fun setReceivedAmount(amount: String) {
        receivedAmountView!!.text = amount
    }

}
