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
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 38: a card's e-vouchers and removing one. VoucherActivity opens with the card's cached
 * e-vouchers (two of the same program: the stacked screen shows them as a grid), the member selects
 * one, taps remove and confirms; the row leaves the list and the backend has the voucher removed.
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

    private fun voucher(walletId: Long, number: String) = EvoucherEntity(
        number = number, cardNumber = "2042000100000001", mId = "EG-KOPI-25", programName = "Free Latte",
        status = "activated", isProgramActive = true, isMerchantActive = true, id = walletId,
        egiftMasterId = 71, expiredDate = "2027-01-31T23:59:59Z", isReachLimitDailyUsage = false, usedAt = null, walletId = walletId,
    )

    @Test
    fun removesOneEVoucherOfTheList() {
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromVouchers(listOf(voucher(5001, "EV7100000001"), voucher(5002, "EV7100000002")))
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.voucherList)
        val adapter = list.adapter as StackedVoucherFragment.VoucherAdapter
        assertEquals(2, adapter.itemCount)

        adapter.selectionTracker.select(5002L)
        activity.findViewById<View>(R.id.deleteContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container_fragment)!!
        val screen: Fragment = host.childFragmentManager.fragments.first { it is StackedVoucherFragment }
        val dialog = screen.childFragmentManager.fragments.first { it is ConfirmationDialog } as ConfirmationDialog
        dialog.requireView().findViewById<View>(R.id.bPositive).performClick()

        assertTrue("row not removed", idleUntil { adapter.itemCount == 1 })
        assertEquals(5001L, adapter.getItemId(0))
        val removed = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000002") }.body()
        assertNotNull(removed)
        assertTrue("backend still has it", removed!!.isDisabled)
        val kept = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000001") }.body()
        assertTrue(kept!!.isActive)
    }
}
