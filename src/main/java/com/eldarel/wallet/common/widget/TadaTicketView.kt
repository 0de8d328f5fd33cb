/*
 * Inflates the ticket layout into this LinearLayout and exposes its two content text views, along
 * with setters for the image and title. The content views are delegated through Lazy, so each
 * binding field is read on first access. setImage passes the URL to loadRoundedImage with 6 dp
 * converted to pixels.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TicketBinding
import app.analytics.dpToPxInt
import app.analytics.loadRoundedImage

class TadaTicketView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = TicketBinding.inflate(LayoutInflater.from(context), this, true)

    private val content1: Lazy<TextView> = lazy { binding.content1Text }
    val content1TextView: TextView by content1

    private val content2: Lazy<TextView> = lazy { binding.content2Text }
    val content2TextView: TextView by content2

    fun setImage(url: String?) {
        loadRoundedImage(binding.ticketImage, url, 6.dpToPxInt(), 0)
    }

    fun setTitle(title: CharSequence?) {
        binding.ticketTitleText.text = title
    }
}
