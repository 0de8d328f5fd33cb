/*
 * Builds CatalogActivity under Robolectric against a stub backend and checks what the member sees:
 * the category tabs and their sheet, the items of each page, the balance head and the search
 * results. Each test logs in the first member, then opens the card's scope, then builds the
 * activity, because the catalog reads the card through that scope. Because loading is
 * asynchronous, every check first waits with idleUntil until the expected tab count, rows or texts
 * appear, and then asserts on them.
 */
package com.eldarel.catalog.ui

import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.viewWithText
import com.eldarel.catalog.assertHasImage
import com.eldarel.wallet.ui.home.detail.assertDrawn
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.eldarel.catalog.shownFragment
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec as spec
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import app.attachment.CardDetailRepo
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The card menu's REDEEM opens the card's catalog: one tab per category of the program, the
 * items of the open tab, and a search over the whole catalog, each drawn in a phone's window.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseCatalogTest {
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own stub
     * backend and its own data.
     */
    private val backend = BackendServer()

    /**
     * The rule made by backend.running() is applied around each test method.
     */
    @get:Rule
    val running = backend.running()

    @Test
    fun categoriesAreTabsAndTheSearchFindsAnItem() {
        backend.logInFirstMember()
        // This must run before the activity is built: it creates the "card_detail" scope and loads
        // the card into it.
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are added only after the card's categories load, so reading them earlier could see
        // fewer than six.
        idleUntil { tabs.tabCount == 6 }
        val names = listOf("Drinks", "Merchandise", "Phone & bills", "Data package", "E-wallet", "Streaming")
        assertEquals(names, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // more categories than the pills hold: "more" opens the sheet that lists every category
        assertDrawn(activity.findViewById(R.id.bTabMore))
        activity.findViewById<android.view.View>(R.id.bTabMore).performClick()
        var rows: androidx.recyclerview.widget.RecyclerView? = null
        idleUntil {
            rows = (activity.shownFragment() as? SelectCategoryBottomSheetFragment)?.view?.findViewById(R.id.recyclerView)
            // The test window is small, so the sheet's list is measured 1080 wide and at most 4000
            // high, then laid out, before its rows exist; the wait ends once at least one row is
            // bound.
            rows?.run { measure(spec(1080, EXACTLY), spec(4000, AT_MOST)); layout(0, 0, 1080, measuredHeight); childCount > 0 } == true
        }
        println("Category sheet: ${rows?.let { shownTexts(it) }}")
        // shownTexts walks visible views in tree order, so this checks both that the sheet holds
        // the tab names and that it keeps their order.
        assertEquals(names, rows?.let { shownTexts(it) })
        assertDrawn(rows!!.getChildAt(0), (rows!!.parent as android.view.View).findViewById(R.id.bClose))
        assertHasImage((rows!!.parent as android.view.View).findViewById(R.id.bClose))
        (activity.shownFragment() as SelectCategoryBottomSheetFragment).dismiss()

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { "Iced Latte voucher" in shownTexts(pager) }
        assertTrue(shownTexts(pager).toString(), "Iced Latte voucher" in shownTexts(pager))
        // the window as a phone's shows the tabs, the card's balance, the open tab's item and the bar's controls
        val balance = activity.findViewById<RecyclerView>(R.id.rvBalance)
        // Balance rows bind after the card loads, so the head row is awaited before its texts are
        // read.
        idleUntil { balance.childCount > 0 }
        // the card's balance head names the balance, then its amount alone
        assertEquals(listOf("Beans", "1.250"), shownTexts(balance.getChildAt(0)))
        assertDrawn(tabs.getTabAt(0)!!.view, tabs.getTabAt(1)!!.view, balance.getChildAt(0), viewWithText(pager, "Iced Latte voucher")!!,
            activity.findViewById(R.id.backButton), activity.findViewById(R.id.cartButton), activity.findViewById(R.id.sortFilterButton),
            activity.findViewById(R.id.etSearch))
        assertHasImage(activity.findViewById(R.id.backButton), activity.findViewById(R.id.cartButton), activity.findViewById(R.id.sortFilterButton))

        // Passing false skips the scroll animation, so the second page is bound without waiting
        // for a scroll.
        pager.setCurrentItem(1, false)
        idleUntil { "Steel tumbler" in shownTexts(pager) }
        assertTrue(shownTexts(pager).toString(), "Steel tumbler" in shownTexts(pager))
        assertDrawn(viewWithText(pager, "Steel tumbler")!!)

        activity.findViewById<EditText>(R.id.etSearch).setText("latte")
        val results = activity.findViewById<android.view.View>(R.id.fragmentSearch)
        idleUntil { "Iced Latte voucher" in shownTexts(results) }
        println("Search 'latte': ${shownTexts(results)}")
        assertTrue("Iced Latte voucher" in shownTexts(results))
        // The tumbler is on another page; its absence shows that the search narrows the whole
        // catalog to matches.
        assertFalse("Steel tumbler" in shownTexts(results))
        assertDrawn(viewWithText(results, "Iced Latte voucher")!!)
    }

    @Test
    fun reorderedCategoriesShowTheirOwnItemsOnTheirPages() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Both tabs and the first page's item are awaited, so the reorder below changes a catalog
        // that is already shown.
        idleUntil { tabs.tabCount == 6 && "Iced Latte voucher" in shownTexts(pager) }

        // the program puts Merchandise before Drinks, and the card loads again while its catalog is open
        for ((id, position) in listOf(1 to 2, 2 to 1)) backend.state.update("categories", backend.state.byId("categories", id)!!, "position" to position)
        // Categories 1 and 2 swapped positions (2 and 1), and refreshing the scoped CardDetailRepo
        // reloads the card, so the open catalog must reorder its tabs in place.
        runBlocking { KoinContextHandler.get().getScope("card_detail").get<CardDetailRepo>().refresh() }
        idleUntil { tabs.getTabAt(0)?.text?.toString() == "Merchandise" }
        assertEquals(listOf("Merchandise", "Drinks"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })

        // each page lists its own category's items
        for ((page, item) in listOf(0 to "Steel tumbler", 1 to "Iced Latte voucher")) {
            pager.setCurrentItem(page, false)
            // ViewPager2's first child is its inner RecyclerView, and the holder is looked up by
            // adapter position, so only this page's texts are read, not those of a neighbouring
            // cached page.
            val shown = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView?.let(::shownTexts).orEmpty() }
            idleUntil { item in shown() }
            assertTrue("page $page: ${shown()}", item in shown())
        }
    }

    @Test
    fun categorySheetMovesItsCheckToThePageShownNow() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        idleUntil { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 6 }
        activity.findViewById<android.view.View>(R.id.bTabMore).performClick()
        var rows: RecyclerView? = null
        // A row counts as checked when Robolectric's shadow reports that its check image was
        // created from the green check drawable.
        val checked = { row: Int -> org.robolectric.Shadows.shadowOf(rows!!.getChildAt(row).findViewById<android.widget.ImageView>(R.id.ivSelected).drawable)
            .createdFromResId == com.eldarel.tsumoro.R.drawable.ic_16_check_green_circle }
        // Each call measures and lays out the sheet again, and is true only when all six category
        // rows exist.
        val laidOut = { rows?.run { measure(spec(1080, EXACTLY), spec(4000, AT_MOST)); layout(0, 0, 1080, measuredHeight); childCount == 6 } == true }
        // The sheet's list is looked up again on each try, because the fragment may not be shown
        // yet when the wait starts.
        idleUntil { rows = (activity.shownFragment() as? SelectCategoryBottomSheetFragment)?.view?.findViewById(R.id.recyclerView); laidOut() }
        assertTrue(checked(0))
        // the pages moved on behind the open sheet: the check follows to the third category
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        // The sheet must be laid out again after the page change, or its rows would still show the
        // old check.
        idleUntil { laidOut() && checked(2) }
        // Only the third row is checked, so the check moved rather than being added.
        assertEquals(listOf(false, false, true), (0..2).map(checked))
    }
}
