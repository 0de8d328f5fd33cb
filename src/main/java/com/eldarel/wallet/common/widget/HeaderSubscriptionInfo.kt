/*
 * Fills a subscription header with a program name, an optional benefit line, a current price and a
 * struck-through former price. Each price setter hides its line for null or blank text. It passes
 * the whole text, plus the part before the first slash, to TextFormatter.formatPrice.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SubscriptionInfoHeaderBinding
import app.analytics.TextFormatter

class HeaderSubscriptionInfo constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding: SubscriptionInfoHeaderBinding =
        SubscriptionInfoHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun setProgramName(name: String?) {
        binding.programNameText.text = name
    }

    fun setProfit(text: String?) {
        binding.benefitText.text = text
        binding.benefitText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setPrice(text: String?) {
        if (text != null) {
            // For example, 100/month splits into [100, month] and 100 becomes the second argument.
            // Text made only of slashes splits to nothing, so the old price text stays while the
            // line is still shown.
            val textPrices: Array<String> = text.split("/".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            if (textPrices.isNotEmpty()) {
                binding.priceText.text = TextFormatter.formatPrice(text, textPrices[0])
            }
        }
        binding.priceText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setRealPrice(text: String?) {
        // Every call replaces all paint flags with just the strike-through flag.
        binding.realPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        if (text != null) {
            val textPrices: Array<String> = text.split("/".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            if (textPrices.isNotEmpty()) {
                binding.realPriceText.text = TextFormatter.formatPrice(text, textPrices[0])
            }
        }
        binding.realPriceText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
