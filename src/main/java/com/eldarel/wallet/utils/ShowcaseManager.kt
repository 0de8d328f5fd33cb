/*
 * Shows onboarding bubbles over views and records which tags were shown in a private
 * SharedPreferences file. A single bubble is built with BubbleShowCaseBuilder, may first scroll a
 * NestedScrollView so its target is in view, and records its tag only once the library reports it
 * shown. A sequence records its tag up front and hands numbered bubbles to BubbleSequence.
 * currentShowCase holds the last single bubble so that show refuses to open a second one over it.
 */
package com.eldarel.wallet.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import com.eldarel.tsumoro.R
import app.analytics.getScreenHeight
import qo.BubbleListener
import qo.BubbleSequence
import qo.BubbleShowCase
import qo.BubbleShowCaseBuilder
import qo.ShowcaseText
import qo.ShowcaseButton

class ShowcaseManager(activity: Activity) {
    /**
     * Keys are ShowcaseTag names, and only the key's presence is checked.
     */
    private val preferences = activity.getSharedPreferences("SHOWCASE", Context.MODE_PRIVATE)
    /**
     * Only show assigns this, so showing and isShowing never reflect a running sequence.
     */
    private var currentShowCase: BubbleShowCase? = null

    companion object {
        fun createFilledButton(context: Context, text: String): ShowcaseButton =
            ShowcaseButton(
                text,
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.button_primary)
            )

        fun createPrimaryButton(context: Context, text: String): ShowcaseButton =
            ShowcaseButton(text, ContextCompat.getColor(context, R.color.button_primary))

        private fun NestedScrollView.postScroll(scrollTarget: View, scrollTo: (Int) -> Unit) =
            scrollTarget.post { computeOffset(scrollTarget, scrollTo) }

        /** Sums the top offsets from the target up through its parents until this scroll view. */
        private fun NestedScrollView.computeOffset(
            scrollTarget: View,
            scrollTo: (Int) -> Unit
        ) {
            var offset = 0
            // The target must sit inside this scroll view, because the walk only ends on reaching
            // it and casts each parent to View. For example, a target at top 40 inside a layout at
            // top 300 gives an offset of 340.
            var child = scrollTarget
            do {
                offset += child.top
                child = child.parent as View
            } while (child != this)
            return scrollTo(offset)
        }
    }

    /**
     * If the showcase is shown.
     * Returns null if no showcase has been created yet, otherwise it's true/false
     */
    val showing: Boolean? get() = currentShowCase?.isShown()
    /**
     * Unlike showing, this gives false rather than null when no bubble has been created.
     */
    val isShowing: Boolean get() = currentShowCase?.isShowing() ?: false

    enum class ShowcaseTag {
        SHOWCASE_FOOD_ORDER,
        SHOWCASE_WELCOME;
    }

    /**
     * The stored value is ignored: any entry for the tag counts as shown.
     */
    fun hasBeenShown(tag: ShowcaseTag) = preferences.contains(tag.toString())

    /**
     * @param showDelay Delay before show in ms
     */
    fun show(
        activity: Activity,
        target: View,
        tag: ShowcaseTag,
        title: ShowcaseText? = null,
        description: ShowcaseText? = null,
        buttonText: ShowcaseButton? = null,
        enableTouch: Float? = null,
        showDelay: Long = 200,
        scrollView: NestedScrollView? = null,
    ) {
        // A second call while a bubble is up is dropped without saving its tag.
        if (currentShowCase?.isShowing() == true) return

        // Both the scroll callback and onClose read this flag, so a close only scrolls back if the
        // scroll actually happened.
        var shouldScrollBack = false
        scrollView?.postScroll(target) {
            // For example, a 500-pixel target at offset 1800 on a 2000-pixel screen gives 2300 >
            // 2000, so the view scrolls to 1800.
            if (target.height + it > getScreenHeight(activity)) {
                scrollView.scrollTo(0, it)
                shouldScrollBack = true
            }
        }

        currentShowCase = BubbleShowCaseBuilder(activity)
            .title(title)
            .description(description)
            .closeAction(buttonText)
            .enableTouch(enableTouch)
            .listener(object : BubbleListener {
                override fun onTargetClick(bubbleShowCase: BubbleShowCase) {

                }

                override fun onClose(bubbleShowCase: BubbleShowCase) {
                    // This returns to the top, not to the scroll position from before the bubble.
                    if (shouldScrollBack) scrollView?.scrollTo(0, 0)
                }

                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {

                }

                override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {

                }

            })
            .targetView(target)
            .show(showDelay) { shown ->
                if (shown) {
                    // The tag is saved only when the show callback reports true, so a failed show
                    // can be retried later.
                    preferences.edit {
                        putBoolean(tag.toString(), true)
                    }
                }
            }
    }

    data class Showcase(
        val target: View,
        val title: ShowcaseText? = null,
        val description: ShowcaseText? = null,
        val closeAction: ShowcaseButton? = null,
        val skipAction: ShowcaseButton? = null
    )

    fun showSequence(
        activity: Activity,
        tag: ShowcaseTag,
        showcases: List<Showcase>,
        enableTouch: Float?,
        showDelay: Long,
    ) {
        /**
         * The tag is saved before any bubble appears, so it stays marked even if the sequence
         * never displays.
         */
        preferences.edit(commit = false) {
            putBoolean(tag.toString(), true)
        }

        val showcaseSequence = BubbleSequence()
        val showCaseItems = showcases.mapIndexed { index, showcase ->

            BubbleShowCaseBuilder(activity)
                .title(showcase.title)
                .description(showcase.description)
                .closeAction(showcase.closeAction)
                .skipAction(showcase.skipAction)
                .counter(
                    ShowcaseText(
                        "${index + 1}/${showcases.size}",
                        ContextCompat.getColor(activity, R.color.text_tertiary)
                    )
                )
                .enableTouch(enableTouch)
                .listener(object : BubbleListener {
                    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {}
                    override fun onClose(bubbleShowCase: BubbleShowCase) {}
                    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {}
                    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {}
                }).targetView(showcase.target)
        }
        showcaseSequence.addShowCases(showCaseItems).show()
    }
}
