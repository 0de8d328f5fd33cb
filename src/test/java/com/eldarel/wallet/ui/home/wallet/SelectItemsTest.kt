package com.eldarel.wallet.ui.home.wallet

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.attachment.WalletItem
import app.subscription2.giveFitHubCard
import app.wallet.api.Resource
import app.wallet.cardlist2.ItemViewHolder
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.HomeWalletFragment
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On My vouchers the member long-presses a voucher (selection mode), taps another, and hides or
 * removes the selection from the selection bar after confirming; the server changes those e-vouchers.
 * The wallet home's own selection bar (shown only while cards are selected) does the same for cards.
 * (Two of the member's vouchers are taken.)
 */
@RunWith(RobolectricTestRunner::class)
class SelectItemsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private fun egifts(item: WalletItem) = backend.state.rows("egifts").filter { it.str("walletId")?.toLong() in item.linkedIds }

    /** Selects the first [count] rows: a long press on the first, then taps (a tap selects while selecting). */
    private fun select(activity: MainActivity, list: RecyclerView, count: Int): Pair<VoucherListFragment, List<WalletItem>> {
        val rows = (0 until count).map { list.getChildAt(it) }
        longPress(list, rows[0])
        rows.drop(1).forEach { it.performClick() }
        val screen = activity.currentScreen() as VoucherListFragment
        val bar = screen.requireView()
        idleUntil { activity.layOut(); bar.findViewById<View>(R.id.lytSelection).isVisible }
        assertEquals(activity.getString(R.string.label_item_selected, "$count"), bar.findViewById<TextView>(R.id.selectCountText).text.toString())
        assertDrawn(*rows.toTypedArray(), bar.findViewById(R.id.selectCountText), bar.labelled("Hide"), bar.labelled("Delete"))
        val picked = rows.map { (list.getChildViewHolder(it) as ItemViewHolder).item!! }
        assertMarked(list, picked, R.id.ivSelected)
        return screen to picked
    }

    /**
     * The row of each of [items] shows its selection marker ([markerId]), a picture, with the window laid out as a
     * phone's. The rows are looked up then: a list laid out anew may show an item in another row view.
     */
    private fun assertMarked(list: RecyclerView, items: List<WalletItem>, markerId: Int) {
        val root = list.rootView
        fun markers(): List<ImageView> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .filter { (list.getChildViewHolder(it) as ItemViewHolder).item in items }.map { it.findViewById(markerId) }
        }
        idleUntil { markers().let { m -> m.size == items.size && m.all { it.isShown } } }
        val markers = markers()
        assertEquals("rows of the selected items", items.size, markers.size)
        assertDrawn(*markers.toTypedArray())
        markers.forEach { assertNotNull("the marker has a picture", it.drawable) }
    }

    private fun confirm(screen: androidx.fragment.app.Fragment, done: () -> Boolean) {
        var dialog: DialogFragment? = null
        idleUntil { dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment; dialog?.view != null }
        assertDrawn(dialog!!.requireView().findViewById(R.id.bPositive))
        dialog!!.requireView().findViewById<Button>(R.id.bPositive).performClick()
        idleUntil(done = done)
    }

    @Test
    fun hidingTwoSelectedVouchersMovesThemToTheHiddenGroup() {
        // a slow network until the hide is stored: the list's next page is still on its way when the hide reloads the list
        val all = backend.state.visibleVouchers(1).size
        backend.answerDelay = { if (it.endsWith("/vouchers/list") && synchronized(backend.state) { backend.state.visibleVouchers(1).size } == all) 3_000 else 0 }
        val (activity, list) = openMyVouchers()
        val (screen, picked) = select(activity, list, 2)
        tapLabelled(screen.requireView(), "Hide")
        confirm(screen) { picked.all { p -> egifts(p).all { it.str("hidden") == "true" } } }

        assertTrue(picked.all { p -> egifts(p).isNotEmpty() && egifts(p).all { it.str("hidden") == "true" } })
        idleUntil { activity.layOut(); !screen.requireView().findViewById<View>(R.id.lytSelection).isVisible }
        assertTrue("selection bar closed", !screen.requireView().findViewById<View>(R.id.lytSelection).isVisible)
        assertTrue("the count went with it", "2 selected" !in texts(screen.requireView()))
        // the load the reload cancelled is no error for the member
        idleUntil { screen.viewModel.voucherListing.networkState.value !is Resource.Loading }
        assertFalse("a cancelled load shown as an error", ShadowToast.showedToast("StandaloneCoroutine was cancelled"))
    }

    @Test
    fun removingTwoSelectedVouchersDeletesThem() {
        val before = backend.state.visibleVouchers(1).size
        val (activity, list) = openMyVouchers()
        val (screen, picked) = select(activity, list, 2)
        tapLabelled(screen.requireView(), "Delete")
        confirm(screen) { picked.all { p -> egifts(p).all { it.str("status") == "deleted" } } }

        assertTrue(picked.all { p -> egifts(p).isNotEmpty() && egifts(p).all { it.str("status") == "deleted" } })
        assertEquals("the others stay", before - picked.sumOf { egifts(it).size }, backend.state.visibleVouchers(1).size)
        val gone = picked.flatMap { it.linkedIds }
        fun shown() = (0 until list.childCount).flatMap { (list.getChildViewHolder(list.getChildAt(it)) as ItemViewHolder).item?.linkedIds.orEmpty() }
        assertTrue("the deleted vouchers leave the list", idleUntil { activity.layOut(); shown().isNotEmpty() && shown().none { it in gone } })
    }

    @Test
    fun hidingTwoCardsSelectedOnTheHomeMovesThemToTheHiddenGroup() {
        // the member joined Fit Hub too (four cards); Fit Hub's and Senja Daily Treats' are hidden, two stay
        backend.giveFitHubCard(1, "2042000100000031")
        val activity = openHome()
        val list: RecyclerView = activity.findViewById(R.id.cardList)
        idleUntil { activity.layOut(); list.childCount > 3 }
        val home = activity.currentScreen() as HomeWalletFragment
        val actions = listOf("Hide", "Remove card")
        assertTrue("no selection bar before selecting", actions.none { it in texts(home.requireView()) })
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { ((list.getChildViewHolder(it) as ItemViewHolder).item as? WalletItem.CardItem)?.card?.number in setOf("2042000100000031", "2042000100000003") }
        longPress(list, rows[0])
        rows[1].performClick()
        val picked = rows.map { (list.getChildViewHolder(it) as ItemViewHolder).item!! }
        assertTrue("count shown: ${texts(home.requireView())}", idleUntil { activity.layOut(); "2 selected" in texts(home.requireView()) })
        assertDrawn(*rows.toTypedArray(), home.requireView().labelled("2 selected"), home.requireView().labelled("Hide"))
        assertMarked(list, picked, R.id.selectedIcon)
        tapLabelled(home.requireView(), "Hide")
        fun cards() = backend.state.rows("cards").filter { it.str("walletId")?.toLong() in picked.flatMap { p -> p.linkedIds } }
        confirm(home) { cards().all { it.str("hidden") == "true" } }

        assertTrue(cards().size == 2 && cards().all { it.str("hidden") == "true" })
        idleUntil { activity.layOut(); !home.requireView().findViewById<View>(R.id.lytSelection).isVisible }
        assertTrue("the selection bar went with its count and actions", (actions + "2 selected").none { it in texts(home.requireView()) })
    }
}
