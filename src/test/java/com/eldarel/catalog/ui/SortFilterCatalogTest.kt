package com.eldarel.catalog.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.shownTexts
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.common.sortfilter.SortFilterFragment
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
 * Job 40 (sort and filter): in the card's catalog the member opens "sort & filter", picks the
 * highest price first and a minimum price, applies, and the open tab lists only the items above
 * that price, the dearest first.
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

    @Test
    fun highestPriceFirstAboveAMinimumPrice() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val bills = listOf("Telkomsel pulsa", "PLN token")
        val drinks = listOf("Iced Latte voucher", "Garuda Miles")

        idleUntil { shownItems(pager, drinks).size == 2 }
        assertEquals(drinks, shownItems(pager, drinks))

        activity.findViewById<View>(R.id.sortFilterButton).performClick()
        var filter: SortFilterFragment? = null
        idleUntil { filter = activity.shownFragment() as? SortFilterFragment; filter?.view != null }
        val view = filter!!.requireView()
        view.findViewById<View>(R.id.rbHighest).performClick()
        val min = view.findViewById<android.widget.EditText>(R.id.textMinPrice)
        min.requestFocus()
        min.setText("100")
        min.clearFocus()
        val max = view.findViewById<android.widget.EditText>(R.id.textMaxPrice)
        max.requestFocus()
        max.setText("1000")
        max.clearFocus()
        view.findViewById<View>(R.id.bApply).performClick()

        // back on the catalog: the drinks tab keeps what costs between 100 and 1000 (points), with its price
        idleUntil { shownItems(pager(activity), drinks) == listOf("Iced Latte voucher") }
        assertEquals(listOf("Iced Latte voucher"), shownItems(pager(activity), drinks))
        val row = (pager(activity)!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        println("Drinks, filtered: ${shownTexts(row)}")
        assertTrue(shownTexts(row).toString(), "300" in shownTexts(row))
        // and the bills tab lists the dearest first
        pager(activity)!!.setCurrentItem(2, false)
        idleUntil { shownItems(pager(activity), bills).size == 2 }
        println("Bills, highest price first: ${shownItems(pager(activity), bills)}")
        assertEquals(listOf("PLN token", "Telkomsel pulsa"), shownItems(pager(activity), bills))
    }

    private fun pager(activity: CatalogActivity): ViewPager2? = activity.findViewById(R.id.viewPager)
}
