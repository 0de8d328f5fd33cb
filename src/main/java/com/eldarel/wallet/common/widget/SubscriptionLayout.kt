/*
 * Binds a subscription from a card detail response into a card showing a status badge, an action
 * button, an info line and a billing line, or hides the card when there is no subscription.
 * `bindSubscription` picks each text and colour from the `isActive` flag, with `status` and
 * `autoRenew` refining the choice. Clicks on the whole card and on the action button both go to
 * one optional listener that the host sets.
 */
package com.eldarel.wallet.common.widget

import app.analytics.DateUtils
import app.analytics.StringUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.binding.SubscriptionInfoBinding
import com.google.android.material.button.MaterialButton
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.tsumoro.R
import java.util.Calendar

class SubscriptionLayout(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val binding = SubscriptionInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The listener is read at click time, so `setListener` can be called before or after binding.
     * Clicks do nothing while none is set.
     */
    private val clickListener = View.OnClickListener { listener?.onAction() }

    private var listener: SubscriptionActionListener? = null

    init {
        bindListeners()
    }

    private fun bindListeners() {
        setOnClickListener(clickListener)
        binding.actionButton.setOnClickListener(clickListener)
    }

    /**
     * The accent colour fills the container background and the button text.
     */
    private fun tintButton(color: Int): MaterialButton {
        binding.subscriptionContainer.setBackgroundColor(color)
        binding.actionButton.setTextColor(color)
        return binding.actionButton
    }

    /**
     * An active subscription gets "view", a status of exactly "expired" gets "renew", and any
     * other inactive status gets "update".
     */
    private fun updateButton(active: Boolean, status: String?) {
        binding.statusLayout.setActive(active)
        binding.actionButton.setText(
            when {
                active -> R.string.button_view
                status == "expired" -> R.string.button_renew
                else -> R.string.button_update
            }
        )
    }

    private fun setBillingInfo(billingInfo: String?) {
        binding.billingInfo.text = billingInfo
    }

    private fun setInfo(info: String?) {
        binding.infoText.text = info
    }

    /**
     * A null subscription sets the card to GONE, and a later non-null call makes it VISIBLE again.
     */
    fun bindSubscription(ctx: Context, subscription: CardDetailResponse.CardSubscription?) {
        if (subscription != null) {
            visibility = View.VISIBLE

            val active = subscription.isActive
            val payment = subscription.payment
            // A missing payment counts as no auto-renew.
            val autoRenew = payment?.autoRenew == true

            updateButton(active, subscription.status)
            tintButton(
                if (active) {
                    // Active cards use the program's colour, with the gold colour supplied through
                    // the lambda.
                    StringUtils.parseColor(subscription.program?.color) {
                        ContextCompat.getColor(context, R.color.subscription_gold)
                    }
                } else {
                    ContextCompat.getColor(ctx, R.color.subscription_red)
                }
            )
            setInfo(
                if (active) subscription.program?.description
                else context.resources.getString(R.string.label_subscription_expired)
            )

            val dateUtils = DateUtils
            // The calendar is only used for an active subscription without auto-renew, where the
            // end date is formatted from it.
            val millis = dateUtils.parseMillis(subscription.endDate)
            val calendar = Calendar.getInstance().apply {
                timeInMillis = millis
            }
            setBillingInfo(
                if (active) {
                    // With auto-renew the end date is shown as the next billing date; without it,
                    // as the end date. In both cases the date goes into the chosen format string.
                    resources.getString(
                        if (autoRenew) R.string.label_next_billing
                        else R.string.label_end_on_date
                    ).format(
                        if (autoRenew) subscription.endDate?.let { StringUtils.formatDate(it) }
                        else dateUtils.formatCalendar(calendar)
                    )
                } else context.resources.getString(R.string.label_subscription_save_more)
            )
        } else {
            visibility = View.GONE
        }
    }

    fun setListener(listener: SubscriptionActionListener) {
        this.listener = listener
    }

    interface SubscriptionActionListener {
        fun onAction()
    }
}
