/*
 * Inflates the on-hold layout into itself and lets callers attach separate actions to its
 * cancel-order and continue-payment buttons.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.eldarel.tsumoro.R

class OnHoldButton : FrameLayout {

    constructor(context: Context): super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Both constructors call this and it ignores attrs; the listener setters below find their
     * buttons only because this has already added them.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_pdr_onhold, this)
    }

    fun setCancelClickListener(onClick: () -> Unit) {
        findViewById<Button>(R.id.bCancelOrder).setOnClickListener { onClick() }
    }

    fun setContinueClickListener(onClick: () -> Unit) {
        findViewById<Button>(R.id.bContinuePayment).setOnClickListener { onClick() }
    }
}
