package com.eldarel.catalog.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.assertHasImage
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.common.sortfilter.SortFilterFragment
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Sort and filter: in the card's catalog the member opens "sort & filter", picks the
 * highest price first and a minimum price, applies, and the open tab lists only the items above
 * that price, the dearest first; a second Apply (lowest first) and a third (Reset) list the tabs
 * again by the newly applied choice.
 */
@RunWith(RobolectricTestRunner::class)
class SortFilterCatalogTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** The item names of the open tab's list, in list order. */
    private fun shownItems(pager: ViewPager2?, names: List<String>): List<String> {
        pager ?: return emptyList()
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        return list?.let { shownTexts(it).filter { t -> t in names } }.orEmpty()
    }

    /** Opens "sort & filter", picks [sort] (after Reset when [reset]), types the price bounds given, and taps Apply. */
    private fun applySortFilter(activity: CatalogActivity, sort: Int, min: String? = null, max: String? = null, reset: Boolean = false) {
        activity.findViewById<View>(R.id.sortFilterButton).performClick()
        var filter: SortFilterFragment? = null
        idleUntil { activity.layOut(); filter = activity.shownFragment() as? SortFilterFragment; filter?.view != null }
        val view = filter!!.requireView()
        // the screen as a phone shows it: its close, sorts, price fields (each named by its label) and Apply
        val prices = listOf(R.id.textMinPrice, R.id.textMaxPrice).map { view.findViewById<android.widget.EditText>(it) }
        assertDrawn(view.findViewById(R.id.ivClose), view.findViewById(sort), prices[0], prices[1], view.findViewById(R.id.bApply))
        assertHasImage(view.findViewById(R.id.ivClose))
        assertEquals(listOf("Minimum price", "Maximum price"), prices.map { p ->
            generateSequence(p.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint?.toString() })
        if (reset) view.findViewById<View>(R.id.bReset).performClick()
        view.findViewById<View>(sort).performClick()
        for ((id, text) in listOf(R.id.textMinPrice to min, R.id.textMaxPrice to max)) if (text != null) {
            val input = view.findViewById<android.widget.EditText>(id)
            input.requestFocus()
            input.setText(text)
            input.clearFocus()
        }
        view.findViewById<View>(R.id.bApply).performClick()
        idleUntil { activity.layOut(); activity.shownFragment() !is SortFilterFragment }
    }

    /** Shows the tab at [index] and waits, the window laid out, until it lists [expected] (names among [names]). */
    private fun tabShows(activity: CatalogActivity, index: Int, names: List<String>, expected: List<String>) {
        pager(activity)!!.setCurrentItem(index, false)
        idleUntil { activity.layOut(); shownItems(pager(activity), names) == expected }
        assertEquals("tab $index", expected, shownItems(pager(activity), names))
    }

    @Test
    fun highestPriceFirstAboveAMinimumPrice() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val bills = listOf("Telkomsel pulsa", "PLN token")
        val drinks = listOf("Iced Latte voucher", "Garuda Miles")
        val merchandise = listOf("Steel tumbler")
        tabShows(activity, 0, drinks, drinks)

        applySortFilter(activity, R.id.rbHighest, "100", "1000")
        // back on the catalog: the drinks tab keeps what costs between 100 and 1000 (points), with its price
        tabShows(activity, 0, drinks, listOf("Iced Latte voucher"))
        val row = (pager(activity)!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        println("Drinks, filtered: ${shownTexts(row)}")
        assertTrue(shownTexts(row).toString(), "300" in shownTexts(row))
        assertDrawn(row)
        // and the bills tab lists the dearest first
        tabShows(activity, 2, bills, listOf("PLN token", "Telkomsel pulsa"))

        // a second Apply in a row (lowest first, the same bounds) and a third (Reset) list the tabs again
        applySortFilter(activity, R.id.rbLowest)
        tabShows(activity, 2, bills, listOf("Telkomsel pulsa", "PLN token"))
        tabShows(activity, 0, drinks, listOf("Iced Latte voucher"))
        applySortFilter(activity, R.id.rbRecommended, reset = true)
        tabShows(activity, 1, merchandise, merchandise)
        tabShows(activity, 2, bills, bills)
        tabShows(activity, 0, drinks, drinks)
    }

    private fun pager(activity: CatalogActivity): ViewPager2? = activity.findViewById(R.id.viewPager)
}
