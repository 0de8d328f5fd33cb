package com.eldarel.catalog.ui

import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.shownTexts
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
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 40: the card menu's REDEEM opens the card's catalog: one tab per category of the program, the
 * items of the open tab, and a search over the whole catalog.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseCatalogTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun categoriesAreTabsAndTheSearchFindsAnItem() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount == 6 }
        val names = listOf("Drinks", "Merchandise", "Phone & bills", "Data package", "E-wallet", "Streaming")
        assertEquals(names, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // more categories than the pills hold: "more" opens the sheet that lists every category
        activity.findViewById<android.view.View>(R.id.bTabMore).performClick()
        var rows: androidx.recyclerview.widget.RecyclerView? = null
        idleUntil {
            rows = (activity.shownFragment() as? SelectCategoryBottomSheetFragment)?.view?.findViewById(R.id.recyclerView)
            rows?.run { measure(spec(1080, EXACTLY), spec(4000, AT_MOST)); layout(0, 0, 1080, measuredHeight); childCount > 0 } == true
        }
        println("Category sheet: ${rows?.let { shownTexts(it) }}")
        assertEquals(names, rows?.let { shownTexts(it) })
        (activity.shownFragment() as SelectCategoryBottomSheetFragment).dismiss()

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { "Iced Latte voucher" in shownTexts(pager) }
        assertTrue(shownTexts(pager).toString(), "Iced Latte voucher" in shownTexts(pager))

        pager.setCurrentItem(1, false)
        idleUntil { "Steel tumbler" in shownTexts(pager) }
        assertTrue(shownTexts(pager).toString(), "Steel tumbler" in shownTexts(pager))

        activity.findViewById<EditText>(R.id.etSearch).setText("latte")
        val results = activity.findViewById<android.view.View>(R.id.fragmentSearch)
        idleUntil { "Iced Latte voucher" in shownTexts(results) }
        println("Search 'latte': ${shownTexts(results)}")
        assertTrue("Iced Latte voucher" in shownTexts(results))
        assertFalse("Steel tumbler" in shownTexts(results))
    }
}
