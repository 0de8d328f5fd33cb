/*
 * While `firstPager` is being dragged or settling, copies its horizontal scroll offset onto
 * `secondPager`. When scrolling returns to idle, animates `secondPager` to the page `firstPager`
 * shows. The listener belongs on `firstPager`.
 */
package app.pager

import androidx.viewpager.widget.ViewPager

/**
 * Mirrors the scrolling of the first [ViewPager] onto the second one.
 */
class PagerSyncListener(
    private val firstPager: ViewPager,
    private val secondPager: ViewPager
) : ViewPager.OnPageChangeListener {

    private var pageScrollState: Int = ViewPager.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        pageScrollState = state

        // The final snap corrects any offset left over from pixel copying.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val currentItem = firstPager.currentItem
            secondPager.setCurrentItem(currentItem, true)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) return

        // Raw pixels are copied, so the pages only line up when both pagers have equal page
        // widths.
        secondPager.scrollTo(firstPager.scrollX, secondPager.scrollY)
    }

    override fun onPageSelected(position: Int) = Unit
}
