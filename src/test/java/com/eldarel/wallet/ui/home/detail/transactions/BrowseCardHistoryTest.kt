package com.eldarel.wallet.ui.home.detail.transactions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterListBinding
import app.history.CardTransactionFragment
import app.history.EVoucherHistoryAdapter
import app.history.MissionHistoryFragment
import app.history.TransactionHistoryFragment
import androidx.viewpager2.widget.ViewPager2
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.book
import stubs.backend.int
import stubs.backend.long
import stubs.backend.obj
import stubs.backend.str
import stubs.backend.with
import org.junit.Rule
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.EvoucherRedempRequest
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.texts
import mission.MissionListFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Browse a card's history. From the wallet the member opens the card, taps "History" in
 * the card menu, and the card tab lists the card's transactions, newest first, each day shown as a
 * date; tapping one opens
 * its detail (TrxDetailActivity with the transaction id). The e-voucher tab lists each e-voucher use with
 * what it took off. The mission tab lists the card's missions of this year, and an empty
 * picture and text when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseCardHistoryTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun listsTheCardsTransactionsAndOpensOne() {
        // a purchase booked just now, stamped by the backend's clock
        val fresh = backend.state.book(backend.state.find("cards") { it.str("no") == FIRST_CARD }!!, "earn", 61000.0, 610.0, "Purchase at Kopi Senja Dago", 1)
        // an e-voucher of the card used at a cashier lists in the e-voucher tab, not among the card's transactions
        val api = KoinContextHandler.get().get<WalletApi>()
        assertTrue(runBlocking { api.redeemEVoucher(request = EvoucherRedempRequest("EV7100000001", cashierCode = "CASH-KS-02")) }.isSuccessful)
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        activity.tapCardButton(screen, "History")

        var list: RecyclerView? = null
        idleUntil {
            activity.layOut()
            val tabs = activity.currentScreen() as? TransactionFragment
            val cardTab = tabs?.childFragmentManager?.fragments?.filterIsInstance<TransactionHistoryFragment>()?.firstOrNull()
            list = cardTab?.view?.findViewById(R.id.rvTransaction)
            (list?.adapter?.itemCount ?: 0) >= 3 && list?.getChildAt(0) != null
        }
        assertTrue("history tab shown", activity.currentScreen() is TransactionFragment)
        assertEquals("the card's three transactions", 3, list!!.adapter!!.itemCount)
        val first = list!!.getChildAt(0)
        // the newest row's day shows as a date, not as the raw timestamp
        val day = first.findViewById<TextView>(R.id.tvGroup).text.toString()
        assertTrue(day, Regex("\\d{2} \\w{3} \\d{4}").matches(day))
        // the purchase just booked (Rp 61.000 that earned 610 points) shows the points it earned, in points
        val earned = first.findViewById<TextView>(R.id.tvAmount).text.toString()
        assertEquals("earned row: $earned", "610 Points", earned.removePrefix("+ "))
        // each row names its transaction as the app knows it (two purchases that earned, a redemption) and draws its day, store, type and amount
        val types = (0 until list!!.childCount).map { list!!.getChildAt(it).findViewById<TextView>(R.id.tvType).text.toString() }
        assertEquals(listOf(R.string.transaction_history_approved, R.string.transaction_history_redemption, R.string.transaction_history_approved).map { activity.getString(it) }, types)
        assertDrawn(first.findViewById(R.id.tvGroup), first.findViewById(R.id.tvTitle), first.findViewById(R.id.tvType), first.findViewById(R.id.tvAmount))
        assertFalse("the empty list's picture shows over the rows", (list!!.parent as View).findViewById<View>(R.id.ivEmptyState).isShown)

        // the newest one (the purchase just booked) opens its detail
        first.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TrxDetailActivity::class.java.name, started.component?.className)
        assertEquals(fresh.long("id"), started.getLongExtra("transaction_id", -1))
    }

    @Test
    fun anEVoucherUseListsWhatItTookOff() {
        // "10% off books" used at the Pena Blok M cashier on a Rp 200.000 bill: the app sends what is left to pay
        val api = KoinContextHandler.get().get<WalletApi>()
        assertTrue(runBlocking { api.redeemEVoucher(request = EvoucherRedempRequest("EV7200000001", cashierCode = "CASH-PN-01", amount = "180000")) }.isSuccessful)
        val (activity, screen) = openCardFromWallet("2042000100000002")
        activity.tapCardButton(screen, "History")

        // the e-voucher tab lists the use: the Rp 20.000 it took off, as an e-gift redemption
        var row: View? = null
        idleUntil {
            activity.layOut()
            val tabs = activity.currentScreen() as? TransactionFragment
            tabs?.view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem = 1
            row = tabs?.childFragmentManager?.fragments?.filterIsInstance<CardTransactionFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.rvTransaction)?.getChildAt(0)
            row?.findViewById<TextView>(R.id.tvAmount)?.text?.isNotBlank() == true
        }
        val amount = row!!.findViewById<TextView>(R.id.tvAmount)
        val type = row!!.findViewById<TextView>(R.id.tvType)
        assertEquals(listOf("Rp 20.000", activity.getString(R.string.transaction_history_egift_redemption)), listOf(amount.text.toString(), type.text.toString()))
        assertDrawn(row!!.findViewById(R.id.tvTitle), type, amount)
        assertFalse("the empty list's picture shows over the rows", (row!!.parent.parent as View).findViewById<View>(R.id.ivEmptyState).isShown)
    }

    /** More e-voucher uses than a page of ten: scrolled to its end, the tab lists every one, each once. */
    @Test
    fun theEVoucherTabListsEveryUseAsItScrolls() {
        val card = "2042000100000002"
        synchronized(backend.state) { repeat(35) { backend.state.insert("egiftHistory", obj("id" to 9100 + it, "trxNo" to "EGT-91$it",
            "trxTime" to "2026-10-01T10:%02d:00Z".format(it), "cardNo" to card, "trxAmount" to 1000, "trxType" to "egiftRedemption", "trxStatus" to "success")) } }
        val (activity, screen) = openCardFromWallet(card)
        activity.tapCardButton(screen, "History")
        var list: RecyclerView? = null
        idleUntil {
            activity.layOut()
            val tabs = activity.currentScreen() as? TransactionFragment
            tabs?.view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem = 1
            list = tabs?.childFragmentManager?.fragments?.filterIsInstance<CardTransactionFragment>()?.firstOrNull()?.view?.findViewById(R.id.rvTransaction)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        idleUntil { list!!.scrollToPosition(list!!.adapter!!.itemCount - 1); activity.layOut(); list!!.adapter!!.itemCount >= 35 }
        val ids = (list!!.adapter as EVoucherHistoryAdapter).snapshot().items.map { it.id }
        assertEquals((0 until 35).map { 9100L + it }.reversed(), ids)
    }

    @Test
    fun theMissionTabListsTheCardsMissions() {
        // a yearly mission of the card's program: one period, the year
        val yearly = "Twenty visits this year"
        synchronized(backend.state) { backend.state.insert("missions", obj("id" to 4, "programId" to 10, "name" to yearly, "metric" to "earnCount", "target" to 20, "cycle" to "yearly", "reward" to 2000)) }
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        // the card's mission cycles are loaded (its mission section shows) before the history opens
        idleUntil { activity.layOut(); screen.childFragmentManager.fragments.any { it is MissionListFragment } }
        activity.tapCardButton(screen, "History")

        var tab: MissionHistoryFragment? = null
        var binding: FilterListBinding? = null
        val names = listOf("Visit 3 times", "Spend Rp200.000", "Visit 10 times a quarter")
        idleUntil {
            activity.layOut()
            val tabs = activity.currentScreen() as? TransactionFragment
            tabs?.view?.findViewById<ViewPager2>(R.id.viewPager)?.let { it.currentItem = (it.adapter?.itemCount ?: 1) - 1 }
            tab = tabs?.childFragmentManager?.fragments?.filterIsInstance<MissionHistoryFragment>()?.firstOrNull()
            binding = tab?.view?.let { FilterListBinding.bind(it) }
            texts(binding?.recyclerView).map { it.substringBefore(": ") }.containsAll(names)
        }
        // this year's missions of the card's program, each with its progress and the period it covers, no raw status
        val rows = (0 until binding!!.recyclerView.childCount).map { texts(binding!!.recyclerView.getChildAt(it)) }
        assertFalse("raw status shown: $rows", rows.flatten().any { Regex("in_progress|expired|completed").containsMatchIn(it) })
        val quarter = LocalDate.now().withDayOfMonth(1).let { it.withMonth((it.monthValue - 1) / 3 * 3 + 1) }
        val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
        assertEquals(activity.getString(R.string.label_mission_period, "${quarter.format(day)} - ${quarter.plusMonths(3).minusDays(1).format(day)}"),
            rows.first { it[0].startsWith("Visit 10 times a quarter: ") }[1])
        val first = binding!!.recyclerView.getChildAt(0) as android.view.ViewGroup
        assertDrawn(first.getChildAt(0), first.getChildAt(1))
        assertFalse("the empty state shows over the missions", binding!!.emptyStateLayout.isShown)

        // with 23 more quarterly missions the year holds more rows than a page of 25 in any month; scrolled
        // to its end the list reaches every row, the last one the newest mission's first quarter
        synchronized(backend.state) { repeat(23) { backend.state.insert("missions", backend.state.byId("missions", 3)!!.with("id" to backend.state.newId(), "name" to "Quarter mission ${it + 1}")) } }
        val api = KoinContextHandler.get().get<WalletApi>()
        val total = runBlocking { api.getMissionList(cardNumber = FIRST_CARD, year = null, cycle = "", period = "", isExpired = true, page = 1, perPage = 1, status = "") }.body()!!.total!!
        tab!!.viewModel.refresh()
        val list = binding!!.recyclerView
        var last: android.view.ViewGroup? = null
        idleUntil(30_000) {
            activity.layOut()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            activity.layOut()
            last = list.findViewHolderForAdapterPosition(total - 1)?.itemView as? android.view.ViewGroup
            texts(last).any { "Quarter mission 23" in it }
        }
        assertEquals("rows listed of the $total", total, list.adapter!!.itemCount)
        assertTrue("the last row: ${texts(last)}", texts(last).any { "Quarter mission 23" in it })
        list.scrollToPosition(total - 1)
        assertDrawn(last!!.getChildAt(0))
        // every row as the adapter binds it: the yearly mission's once
        fun yearlyRows() = list.adapter!!.let { a -> (0 until a.itemCount).count { i -> texts(a.createViewHolder(list, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView).firstOrNull()?.startsWith(yearly) == true } }
        assertEquals("rows of the yearly mission", 1, yearlyRows())

        // once the program has no missions, a refresh shows the empty state's picture and text
        synchronized(backend.state) { backend.state.remove("missions") { it.int("programId") == 10 } }
        tab!!.viewModel.refresh()
        idleUntil { activity.layOut(); binding!!.emptyStateLayout.isShown }
        assertEquals(0, binding!!.recyclerView.adapter!!.itemCount)
        val image = binding!!.root.findViewById<android.widget.ImageView>(R.id.ivEmpty)
        assertTrue("the empty state has a picture", image.drawable != null)
        assertEquals(activity.getString(R.string.label_mission_history_empty), binding!!.emptyText.text.toString())
        assertDrawn(image, binding!!.emptyText)
    }
}
