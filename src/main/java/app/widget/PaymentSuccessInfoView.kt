/*
 * A single line of content text, inflated into the view itself, that a caller fills through
 * setContent.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.PaymentSuccessInfoBinding
import com.eldarel.tsumoro.R

class PaymentSuccessInfoView(context: Context) : LinearLayout(context) {
    private val binding = PaymentSuccessInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(content:String?){
        binding.tvContent.setText(content)
    }
}
