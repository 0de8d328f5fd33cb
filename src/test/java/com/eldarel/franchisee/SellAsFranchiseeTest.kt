/*
 * Robolectric end-to-end test of a member selling as a franchisee, run against a BackendServer
 * whose rule logs in. It adds an on-process sale and opens the first card from the wallet. It then
 * finds the card's franchisee section and starts FranchiseeActivity from the intent that section
 * sends. From there it shares an item, opens and leaves that item's page, searches and opens the
 * statistics. At each step it calls layOut(), searches the fragments found by all() until a view
 * is ready, and checks what is shown against rows in backend.state. The steps rely on their order:
 * the first item is read before sharing and reused for the share row and the item page, and the
 * sheet is dismissed before the list is tapped again.
 */
package com.eldarel.franchisee

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.franchisee.ambassador.AmbassadorDetailFragment
import com.eldarel.franchisee.databinding.FragmentItemFranchiseeBinding
import com.eldarel.franchisee.databinding.FragmentStatisticsBinding
import com.eldarel.franchisee.databinding.LayoutCardFranchiseeBinding
import com.eldarel.franchisee.detail.FranchiseeDetailFragment
import com.eldarel.franchisee.detail.history.StatisticsFragment
import com.eldarel.franchisee.detail.item.FranchiseeItemAdapter
import com.eldarel.franchisee.detail.item.FranchiseeItemFragment
import com.eldarel.franchisee.databinding.FragmentItemDetailFranchiseeBinding
import com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet
import app.ui.binding.FranchiseeRowBinding
import app.ui.binding.QtyRowBinding
import app.ui.binding2.HistoryListBinding
import cyridex.CyriDexFragment
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.tapLabelled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.str
import org.junit.Rule
import franchisee.search.FranchiseeSearchFragment
import com.eldarel.wallet.ui.home.detail.texts
import stubs.backend.now
import stubs.backend.obj
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The member who sells as a franchisee opens the franchisee page from the card's franchisee
 * section, shares an item (the share goes out through Android's share intent with the tracked link
 * the backend made) and sees the sales statistics and history.
 */
@RunWith(RobolectricTestRunner::class)
class SellAsFranchiseeTest {
    /**
     * The server whose state both seeds the screens and records the shares, tracks and sales
     * checked below.
     */
    private val backend = BackendServer()

    /**
     * logIn = true has the rule log the member in, so the test makes no login call of its own.
     */
    @get:Rule
    val running = backend.running(logIn = true)

    /**
     * Example: the inserted sale has status on_process and quantity 3, so it counts in the
     * on-process counter and not in items sold.
     */
    @Test
    fun shareAnItemAndSeeTheStatistics() {
        // a sale on process besides the seed's
        backend.state.insert("ambassadorSales", obj("id" to 3, "ambassadorId" to 1, "itemId" to 302, "quantity" to 3, "amount" to 270000, "customerName" to "Bayu", "status" to "on_process", "date" to now()))
        // The call returns the main activity and the card, destructured here.
        val (main, card) = openCardFromWallet(FIRST_CARD)

        // The card's franchisee section, and its button to the franchisee page.
        var section: CardFranchiseeFragment? = null
        // Fragments whose view is not created yet are skipped, and layOut() runs on each poll so
        // new fragments get views.
        idleUntil { main.layOut(); section = card.all().filterIsInstance<CardFranchiseeFragment>().firstOrNull { it.view != null }; section != null }
        assertNotNull("franchisee section on the card", section)
        // The binding is bound to the section's existing view; nothing is inflated.
        LayoutCardFranchiseeBinding.bind(section!!.requireView()).franchiseeButton.performClick()
        var started: Intent? = null
        // (other intents, such as a permission request, may come first)
        idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == FranchiseeActivity::class.java.name }?.let { started = it }; started != null }
        assertNotNull("franchisee page started", started)

        // The franchisee page is built from the exact intent the card sent.
        val franchisee = Robolectric.buildActivity(FranchiseeActivity::class.java, started).setup().get()
        val ambassador = backend.state.byId("ambassadors", 1)!!
        var page: FranchiseeDetailFragment? = null
        // The poll ends once the shown name matches ambassador 1's name, which shows its data has
        // loaded.
        idleUntil { franchisee.layOut(); page = franchisee.all().filterIsInstance<FranchiseeDetailFragment>().firstOrNull(); page?.view?.findViewById<android.widget.TextView>(com.eldarel.tsumoro.R.id.tvFranchiseeName)?.text?.toString() == ambassador.str("name") }

        val seller = page!!.requireView().findViewById<android.widget.TextView>(com.eldarel.tsumoro.R.id.tvSeller)
        // The seller line is "By " followed by user 1's name.
        assertEquals("By ${backend.state.byId("users", 1)!!.str("name")}", seller.text.toString())
        assertDrawn(page!!.requireView().findViewById(com.eldarel.tsumoro.R.id.tvFranchiseeName), seller, page!!.requireView().findViewById(com.eldarel.tsumoro.R.id.bBack))

        // The first category's items; share the first one from its row.
        var list: RecyclerView? = null
        // Polls until the first AmbassadorDetailFragment with a view has a list with at least one
        // item.
        idleUntil {
            franchisee.layOut()
            list = franchisee.all().filterIsInstance<AmbassadorDetailFragment>().firstOrNull { it.view != null }
                ?.let { FragmentItemFranchiseeBinding.bind(it.requireView()).itemList }
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val adapter = list!!.adapter as FranchiseeItemAdapter
        // A separate view holder is created and bound to position 0 outside the list; the share
        // click at 488 goes to it, while 487 checks the row attached to the list.
        val row = adapter.createViewHolder(list!!, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        // The first item in the adapter's list, later matched against the share row and the item
        // page's name.
        val item = adapter.currentList[0]
        idleUntil { franchisee.layOut(); list!!.childCount > 0 }
        assertDrawn(FranchiseeRowBinding.bind(list!!.getChildAt(0)).shareImage)
        FranchiseeRowBinding.bind(row.itemView).shareImage.performClick()

        var sheet: FranchiseeShareBottomSheet? = null
        // The share sheet is a fragment and is found the same way as the pages.
        idleUntil { sheet = franchisee.all().filterIsInstance<FranchiseeShareBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        // "More" leads to the system share rather than to a single app.
        tapLabelled(sheet!!.requireView(), "More")

        var shared: Intent? = null
        // Only a chooser intent counts; anything started earlier is dropped from the queue.
        idleUntil { shadowOf(franchisee).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.let { shared = it }; shared != null }
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // last picks this ambassador's newest share, the one this tap created.
        val share = backend.state.rows("shares").last { it.int("ambassadorId") == ambassador.int("id") }
        assertEquals(item.id, share.int("itemId"))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text carries the ambassador's code and the backend's shareId as path
        // segments.
        assertTrue("shared text holds the tracked link: $text", text.contains("/${ambassador.str("code")}/${share.str("shareId")}"))
        // The track row can arrive after the chooser, so it is awaited before the stricter check
        // below.
        idleUntil { backend.state.rows("shareTracks").any { it.str("platform") == "more" } }
        // The track must match platform, share id (held in shareType) and item all at once.
        assertTrue("share tracked", backend.state.rows("shareTracks").any { it.str("platform") == "more" && it.str("shareType") == share.str("shareId") && it.int("itemId") == item.id })

        // Back on the page: a search that matches no item says so.
        sheet!!.dismiss()
        // Waits until no share sheet is attached, so the next tap reaches the list.
        idleUntil { franchisee.layOut(); franchisee.all().none { it is FranchiseeShareBottomSheet && it.isAdded } }

        // The item's own page from a tap on its row: its back image is drawn with a picture and leads back to the page.
        franchisee.layOut()
        // This tap goes to the row attached to the list, not to the separate holder used for
        // sharing.
        list!!.getChildAt(0).performClick()
        var detail: FranchiseeItemFragment? = null
        idleUntil { franchisee.layOut(); detail = franchisee.all().filterIsInstance<FranchiseeItemFragment>().firstOrNull { it.view != null }; detail != null }
        assertNotNull("item page opened", detail)
        val back = FragmentItemDetailFranchiseeBinding.bind(detail!!.requireView()).backButton
        // The page must belong to the shared item, whose name was read at 485.
        assertEquals(item.name, FragmentItemDetailFranchiseeBinding.bind(detail!!.requireView()).itemNameText.text.toString())
        assertDrawn(back)
        // A drawn view could still be blank, so the image's drawable is checked as well.
        assertNotNull("back image has a picture", back.drawable)
        back.performClick()
        // Both parts are needed: the item fragment detached and the statistics button shown again.
        idleUntil { franchisee.layOut(); franchisee.all().none { it is FranchiseeItemFragment && it.isAdded } && franchisee.findViewById<View>(com.eldarel.tsumoro.R.id.btnStatistics)?.isShown == true }
        assertTrue("back on the franchisee page", franchisee.all().none { it is FranchiseeItemFragment && it.isAdded })
        val etSearch = franchisee.findViewById<android.widget.EditText>(com.eldarel.tsumoro.R.id.etSearch)
        etSearch.setText("payung")
        // single() fails if no search fragment is attached or more than one is.
        val search = franchisee.all().filterIsInstance<FranchiseeSearchFragment>().single().requireView()
        val none = franchisee.getString(com.eldarel.tsumoro.R.string.label_franchisee_search_empty)
        // The results must be exactly the empty-search message and nothing else.
        idleUntil { franchisee.layOut(); texts(search) == listOf(none) }
        assertEquals(listOf(none), texts(search))
        // Clears the search before the statistics are opened.
        etSearch.setText("")

        // The statistics, each counter under its label.
        franchisee.findViewById<View>(com.eldarel.tsumoro.R.id.btnStatistics).performClick()
        // The poll waits until the clicks counter equals the ambassador's clicks, which shows the
        // statistics have loaded.
        var stats: StatisticsFragment? = null
        idleUntil {
            franchisee.layOut()
            stats = franchisee.all().filterIsInstance<StatisticsFragment>().firstOrNull { it.view != null }
            stats?.let { FragmentStatisticsBinding.bind(it.requireView()).clicksCount.count?.toString() } == ambassador.int("clicks").toString()
        }
        val binding = FragmentStatisticsBinding.bind(stats!!.requireView())
        assertDrawn(binding.backButton, binding.clicksCount, binding.commissionsCount)
        // Only completed sales of this ambassador count as sold.
        val sold = backend.state.rows("ambassadorSales").filter { it.int("ambassadorId") == ambassador.int("id") && it.str("status") == "completed" }
        assertEquals(ambassador.int("clicks").toString(), binding.clicksCount.count.toString())
        // Items sold is the sum of the completed sales' quantities, not their count.
        assertEquals(sold.sumOf { it.int("quantity")!! }.toString(), binding.itemSoldCount.count.toString())
        // On process is a count of rows with that status, so the inserted sale adds one.
        assertEquals(backend.state.rows("ambassadorSales").count { it.int("ambassadorId") == ambassador.int("id") && it.str("status") == "on_process" }.toString(), binding.onProcessCount.count.toString())
        // Checks the counters' labels in their layout order.
        assertEquals(listOf("Clicks", "Pending", "On process", "Items sold", "Total sales", "Commissions"),
            with(binding) { listOf(clicksCount, pendingCount, onProcessCount, itemSoldCount, totalSalesCount, commissionsCount) }.map { it.label.toString() })

        // The sales history's tab lists its sale, and the empty state's picture and texts are not shown with it.
        var sales: HistoryListBinding? = null
        idleUntil {
            franchisee.layOut()
            // stats.all() searches only the statistics fragment's children; the history tabs are
            // checked for the first whose list has rows.
            sales = stats!!.all().filterIsInstance<CyriDexFragment>().mapNotNull { it.view }.map { HistoryListBinding.bind(it) }
                .firstOrNull { (it.historyList.adapter?.itemCount ?: 0) > 0 }
            sales != null
        }
        assertNotNull("a sale listed", sales)
        // None of the three empty-state views may show while a sale is listed.
        assertTrue("empty state shown beside a sale", listOf(sales!!.emptyStateImage, sales!!.emptyCaption, sales!!.emptySubcaption).none { it.isShown })
        // each sale dated as a date and time, not the time as sent
        val salesList = sales!!.historyList
        val salesAdapter = salesList.adapter as cyridex.SalesHistoryAdapter
        // As with the item list, position 0 is bound into a separate holder with view type 0 to
        // read its date.
        val sale = salesAdapter.createViewHolder(salesList, 0).also { salesAdapter.bindViewHolder(it, 0) }
        val date = QtyRowBinding.bind(sale.itemView).dateText.text.toString()
        // Accepts a one- or two-digit day, a capitalised three-letter month, a four-digit year, a
        // comma and hh:mm, which rules out the raw time string.
        assertTrue("sale dated $date", Regex("\\d{1,2} [A-Z][a-z]{2} \\d{4}, \\d{2}:\\d{2}").matches(date))
    }
}

