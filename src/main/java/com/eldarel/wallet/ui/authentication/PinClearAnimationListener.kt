package com.eldarel.wallet.ui.authentication

import android.view.animation.Animation
import app.binding.PinEntryBinding
import app.analytics.hide
import app.analytics.show

class PinClearAnimationListener(private val binding: PinEntryBinding) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * Once the clear animation ends, the PIN field (emptied when the attempt failed) is refocused
     * for a new entry, and the loader is hidden.
     */
    override fun onAnimationEnd(animation: Animation) {
        binding.pinView.requestFocus()
        binding.pinView.show()
        binding.smallLoader.hide()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
