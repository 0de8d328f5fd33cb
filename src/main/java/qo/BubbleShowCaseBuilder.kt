package qo

import android.app.Activity
import android.view.View

/** Collects what one showcase bubble shows and builds it. */
class BubbleShowCaseBuilder(internal val activity: Activity) {
    internal var title: ShowcaseText? = null
    internal var description: ShowcaseText? = null
    internal var closeAction: ShowcaseButton? = null
    internal var skipAction: ShowcaseButton? = null
    internal var counter: ShowcaseText? = null
    /** When set, a touch on the dimmed background closes the bubble. */
    internal var enableTouch: Float? = null
    internal var listener: BubbleListener? = null
    internal var targetView: View? = null
    /** Set by a sequence: called after this bubble is gone, with true when the user skipped. */
    internal var onFinished: ((skipped: Boolean) -> Unit)? = null

    fun title(title: ShowcaseText?) = apply { this.title = title }
    fun description(description: ShowcaseText?) = apply { this.description = description }
    fun closeAction(action: ShowcaseButton?) = apply { this.closeAction = action }
    fun skipAction(action: ShowcaseButton?) = apply { this.skipAction = action }
    fun counter(counter: ShowcaseText?) = apply { this.counter = counter }
    fun enableTouch(enableTouch: Float?) = apply { this.enableTouch = enableTouch }
    fun listener(listener: BubbleListener?) = apply { this.listener = listener }
    fun targetView(view: View?) = apply { this.targetView = view }

    /** Builds and shows the bubble at once. */
    fun show(): BubbleShowCase = BubbleShowCase(this).also { it.show() }

    /**
     * Shows the bubble after delayMs; onShown gets true once it is on screen, or false when it
     * could not be shown (the activity is finishing).
     */
    fun show(delayMs: Long, onShown: (Boolean) -> Unit): BubbleShowCase {
        val showCase = BubbleShowCase(this)
        val decor = activity.window?.decorView
        if (decor == null) {
            onShown(showCase.show())
        } else {
            decor.postDelayed({ onShown(showCase.show()) }, delayMs)
        }
        return showCase
    }
}
