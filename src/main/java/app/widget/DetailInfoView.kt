/*
 * A row that shows a name and an optional info line, inflated into the view itself.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.analytics.hide
import app.analytics.show
import app.binding.PaymentSuccessSubsItemBinding

class DetailInfoView(context: Context) : LinearLayout(context) {
    private val binding = PaymentSuccessSubsItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInfo(info: String?) {
        // Null, empty and whitespace-only values all hide the info line instead of showing it
        // blank.
        if (info.isNullOrBlank()) {
            binding.infoText.hide()
        } else {
            binding.infoText.show()
            binding.infoText.text = info
        }
    }

    fun setName(name: String?) {
        binding.nameText.text = name
    }
}
