/*
 * Animator listener that calls show on the given image view when the animation starts. It ignores
 * the end, cancel and repeat events.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import android.animation.Animator
import android.widget.ImageView
import app.analytics.show

class ImageViewAnimatorListener(private val view: ImageView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        view.show()
    }

    override fun onAnimationEnd(animator: Animator) {
        // no-op
    }

    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }
}
