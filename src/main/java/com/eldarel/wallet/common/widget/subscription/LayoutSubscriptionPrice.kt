package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SubscriptionPriceBinding

/**
 * A subscription plan's price: the current price, the former price struck through, and a
 * "save" ribbon. Each part is hidden while its text is blank.
 */
class LayoutSubscriptionPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SubscriptionPriceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.realPriceText.paintFlags = binding.realPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun setPrice(plan: String?) = show(binding.priceText, plan)

    fun setRealPrice(plan: String?) = show(binding.realPriceText, plan)

    fun setProfit(save: String?) = show(binding.subscriptionRibbonText, save)

    private fun show(view: android.widget.TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
