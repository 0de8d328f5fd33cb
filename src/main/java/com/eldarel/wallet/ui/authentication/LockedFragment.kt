/*
 * Shows the locked-account screen. When both the lock-end and current-time arguments are present,
 * it counts down the remaining time in a timer label; otherwise it hides the label and shows the
 * locked-account texts. Callers build the arguments with newArgs, setupViews runs from
 * onViewCreated, and onDestroy cancels any running timer.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import databinding.FragmentLockedBinding
import app.analytics.DateUtils
import app.analytics.hide
import app.analytics.shareToWhatsApp
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding

class LockedFragment : BaseFragment2(R.layout.fragment_locked) {

    private var timer: CountDownTimer? = null
    private val viewModel: AuthViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding by viewBinding(FragmentLockedBinding::bind)

    private var timerStopped: Boolean = false

    /**
     * Splits a millisecond count into hours (taken modulo 24), minutes and seconds; for example,
     * 3,723,000 ms gives 1 h 2 m 3 s, shown as "01:02:03".
     */
    private fun Long.formatTime(): String {
        val h = this / (1000 * 60 * 60) % 24
        val m = this / (1000 * 60) % 60
        val s = this / 1000 % 60

        return String.format("%02d:%02d:%02d", h, m, s)
    }

    private fun setupViews() {
        binding.chatUsButton.setOnClickListener(::callSupport)
        binding.callUsButton.setOnClickListener(::dialHotline)

        val untilLock = arguments?.getString(ARG_UNTIL_LOCK, null)
        val currentTime = arguments?.getString(ARG_CURRENT_TIME, null)

        // newArgs always stores the current time but may store a null lock end, so a null
        // untilLock is what leads to the else branch.
        if (untilLock != null && currentTime != null) {
            binding.tvTimer.show()
            val timeRemaining: Long = DateUtils.timeDifference(currentTime, untilLock)
            // The timer is kept so onDestroy can cancel it; the time difference becomes the
            // countdown length in milliseconds.
            timer = createTimer(timeRemaining).also { it.start() }
        } else {
            binding.tvTimer.hide()
            binding.appCompatTextView.setText(R.string.title_account_locked)
            binding.appCompatTextView2.setText(R.string.desc_account_locked)
            binding.appCompatTextView4.setText(R.string.desc_contact_us_to_unlock)
        }
    }

    private fun callSupport(view: View) {
        activity?.shareToWhatsApp("+6280000000000", getString(R.string.help_locked_message))
    }

    private fun dialHotline(view: View) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100")))
    }

    private fun createTimer(timeRemaining: Long): CountDownTimer {
        // Ticks once a second. onFinish does nothing, so the label keeps whatever the last tick
        // wrote.
        return object : CountDownTimer(timeRemaining, 1000) {
            override fun onFinish() {
            }

            override fun onTick(remaining: Long) {
                val remainingText = remaining.formatTime()
                if (timerStopped) cancel() else {
                    binding.tvTimer.text = remainingText
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from writing to the view binding after the fragment is
        // destroyed.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        private const val ARG_UNTIL_LOCK = "until-lock"
        private const val ARG_CURRENT_TIME = "current-time"

        /**
         * Pass a null untilLock to show the locked-account texts without a countdown.
         */
        fun newArgs(untilLock: String?, currentTime: String): Bundle {
            return bundleOf(
                ARG_UNTIL_LOCK to untilLock,
                ARG_CURRENT_TIME to currentTime
            )
        }
    }
}
