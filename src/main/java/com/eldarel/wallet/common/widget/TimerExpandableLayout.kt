/*
 * Expands the layout and collapses it again when a countdown of the given milliseconds ends. The
 * timer has a one-second interval, but onTick does nothing and only onFinish acts, passing
 * reverseExpand straight to collapse and printing any exception.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import net.cachapa.expandablelayout.ExpandableLayout

class TimerExpandableLayout(context: Context, attrs: AttributeSet?) : ExpandableLayout(context, attrs) {

    private var timer: CountDownTimer? = null

    private fun createTimer(timeoutInMilis: Long, reverseExpand: Boolean): CountDownTimer {
        return object : CountDownTimer(timeoutInMilis, 1000) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                try {
                    collapse(reverseExpand)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun startTimer(timeoutInMilis: Long, reverseExpand: Boolean) {
        expand()
        timer = createTimer(timeoutInMilis, reverseExpand)
        timer?.start()
    }
}
