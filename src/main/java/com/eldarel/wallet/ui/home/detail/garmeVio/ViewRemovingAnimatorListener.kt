/*
 * Animator listener that removes the given frame layout from its parent when the animation ends.
 * It ignores start, cancel and repeat.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import android.animation.Animator
import android.view.ViewGroup
import android.widget.FrameLayout

class ViewRemovingAnimatorListener(private val layout: FrameLayout) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animator: Animator) {
        // The parent must be a ViewGroup. A layout with no parent makes this cast throw.
        with(layout.parent as ViewGroup) {
            removeViewAt(indexOfChild(layout))
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }
}
