/*
 * Shows a subscription's status badge, switching its text and background between an active and an
 * expired look.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SubscriptionStatusBinding
import com.eldarel.tsumoro.R

class SubscriptionStatusLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = SubscriptionStatusBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setup()
    }

    private fun setup() {
    }

    /**
     * `true` gives the "active" label on the blue background. `false` gives the expired label on
     * the black one.
     */
    fun setActive(active: Boolean) {
        binding.subscriptionStatus.setText(if (active) R.string.label_active else R.string.label_balance_expired)
        binding.rootLayout.setBackgroundResource(
            if (active) R.drawable.label_status_card_blue_right
            else R.drawable.label_status_card_black_right
        )
    }
}
