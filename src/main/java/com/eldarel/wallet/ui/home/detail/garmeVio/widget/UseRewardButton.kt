/*
 * Wraps the use-reward layout as one view whose enabled state is mirrored onto the inner button,
 * with an optional label that is shown or hidden and a caller-supplied action run by the inner
 * button's clicks.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.eldarel.tsumoro.R
import app.analytics.hide
import app.analytics.show

class UseRewardButton : FrameLayout {

    constructor(context: Context): super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_pdr_use_reward, this)
    }

    /**
     * The inner button is updated because clicks are handled by it, not by this frame; disabling
     * only the frame would leave the button clickable.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.bUseReward).isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * A null label hides the text view; any non-null value, even an empty one, shows it.
     */
    fun setLabel(label: String?) {
        findViewById<TextView>(R.id.tvLabelRewardDisabled).apply {
            if (label != null) {
                show()
                text = label
            } else hide()
        }
    }

    /**
     * This takes a Kotlin lambda, so it is an overload rather than an override of
     * View.setOnClickListener, and it binds to the inner button.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        findViewById<Button>(R.id.bUseReward).setOnClickListener { onClick() }
    }
}
