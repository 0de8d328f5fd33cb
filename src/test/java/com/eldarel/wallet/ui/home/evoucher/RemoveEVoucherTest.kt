package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import android.os.Looper
import android.view.View
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmationDialog
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.wallet.longPress
import stubs.backend.str
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A card's e-vouchers and removing one. The card's "My vouchers" opens VoucherActivity with
 * the card's e-vouchers as the backend lists them, the member selects one by a long press, taps remove and confirms;
 * the row leaves the list and the backend has the voucher removed.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveEVoucherTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private lateinit var api: WalletApi

    @Before
    fun startBackend() {
        api = KoinContextHandler.get().get()
    }

    @Test
    fun removesOneEVoucherOfTheList() {
        // the card's menu opens its e-vouchers, as the backend lists them for the card
        val (main, card) = openCardFromWallet()
        main.tapCardButton(card, "My vouchers")
        var intent: android.content.Intent? = null
        idleUntil { intent = shadowOf(main).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, intent).setup().get()
        val stacks = { activity.layOut(); activity.findViewById<RecyclerView>(R.id.voucherList).adapter as StackedVoucherFragment.VoucherAdapter }
        idleUntil { stacks().itemCount > 0 }
        // one stack per e-voucher product of the card; the two Free Lattes share one, which opens as a grid
        assertEquals(backend.state.rows("egifts").filter { it.str("cardNo") == FIRST_CARD && it.str("status") == "active" }.map { it.str("mId") }.distinct().size, stacks().itemCount)
        val lattes = stacks().items.indexOfFirst { it.size == 2 }
        // under the screen's title, each stack drawn with its voucher's name
        val latteRow = activity.findViewById<RecyclerView>(R.id.voucherList).findViewHolderForAdapterPosition(lattes)!!.itemView
        assertDrawn(activity.findViewById(R.id.titleToolbar), latteRow.findViewById(R.id.tvProgramName))
        activity.findViewById<RecyclerView>(R.id.voucherList).findViewHolderForAdapterPosition(lattes)!!.itemView.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.voucherList) }
        idleUntil { (list().adapter as StackedVoucherFragment.VoucherAdapter).items.size == 2 }
        val adapter = list().adapter as StackedVoucherFragment.VoucherAdapter
        val shown = adapter.itemCount

        // a long press on the first voucher (its corner is the list's in any layout) selects it, and its row shows that
        val first = { list()?.findViewHolderForAdapterPosition(0)?.itemView }
        longPress(list(), first()!!)
        assertTrue("not shown selected", idleUntil { activity.layOut(); first()?.findViewById<View>(R.id.ivSelected)?.let { it.isShown && it.height > 0 } == true })
        val delete = activity.findViewById<View>(R.id.deleteContainer)
        assertDrawn(first()!!.findViewById(R.id.ivSelected), delete)
        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container_fragment)!!
        val screen: Fragment = host.childFragmentManager.fragments.last { it is StackedVoucherFragment }
        val dialog = screen.childFragmentManager.fragments.first { it is ConfirmationDialog } as ConfirmationDialog
        dialog.requireView().findViewById<View>(R.id.bPositive).performClick()

        assertTrue("row not removed", idleUntil { adapter.itemCount == shown - 1 })
        assertTrue((0 until adapter.itemCount).none { adapter.getItemId(it) == 5001L })
        val removed = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000001") }.body()
        assertNotNull(removed)
        assertTrue("backend still has it", removed!!.isDisabled)
        val kept = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000002") }.body()
        assertTrue(kept!!.isActive)
    }
}
