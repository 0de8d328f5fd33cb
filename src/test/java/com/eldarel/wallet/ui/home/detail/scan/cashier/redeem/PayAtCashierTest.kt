package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import app.attachment.CardDetailRepo
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.CardTransactionRequest
import com.eldarel.scanner.ScanFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.CashierData
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.scan.receipt.CardGraphHostActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.texts
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Pay at a cashier. From the card's menu the member scans the cashier's QR code, the pay
 * screen lists what the card can pay with (its balance, picked first), the member types the amount
 * and pays; the result screen shows the transaction and the backend books it on the card.
 */
@RunWith(RobolectricTestRunner::class)
class PayAtCashierTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Before
    fun start() {
        // the card detail opens the card's scope (the card detail screen does it the same way)
        loadKoinModules(module { scope(named("cashier_test_card")) { 
            scoped { CardDetailRepo("2042000100000001") }
            scoped<LiveData<CardDetail>> { get<CardDetailRepo>().cardDetailData }
        } })
        val scope = KoinContextHandler.get().createScope("card_detail", named("cashier_test_card"))
        runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
    }

    @After
    fun stop() {
        ScanFragment.pendingCode = null
    }

    /** Opens the cashier scanner with what the card menu's PAY button passes (CardMenuClick.navigateScanQr, by position). */
    private fun openScanner(fromMenu: CashierData = CashierData(null, null, null, true, "2042000100000001", "10", "101")): CardGraphHostActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // fromMenu: loyalty member, card number, program id, card id (CardDetailResponse.card.cardId)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CardGraphHostActivity::class.java)
            .putExtra("start", R.id.scanQrFragment)
            .putExtra("args", bundleOf("USE-AT-CASHIER" to fromMenu))
        return Robolectric.buildActivity(CardGraphHostActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTypedCashierCodeOpensItsPayScreen() {
        // the member's Pena card, whose balance is money
        val activity = openScanner(CashierData(null, null, null, true, "2042000100000002", "20", "102"))
        // the scanner: its close button, the camera, and the cashier code field (which says so) with its check button
        val code = activity.findViewById<EditText>(R.id.etCashierCode)
        assertEquals(activity.getString(R.string.cashier_code), code.hint?.toString())
        assertDrawn(activity.findViewById(R.id.btClose), activity.findViewById(R.id.flContent), code, activity.findViewById(R.id.btSearch))
        activity.findViewById<EditText>(R.id.etCashierCode).setText("CASH-PN-02")
        activity.findViewById<View>(R.id.btSearch).performClick()
        val label = { activity.findViewById<TextView>(R.id.amountText) }
        idleUntil { activity.navHost.navController.currentDestination?.id == R.id.useAtCashierFragment && label()?.text?.isNotBlank() == true }
        assertEquals("Jl. Ir. H. Juanda 60, Bandung", activity.findViewById<TextView>(R.id.merchantAddressText).text.toString())
        // the amount field is labelled as the bill typed there, never as points
        activity.layOut()
        assertEquals("Transaction amount", label().text.toString())
        assertTrue(label().bottom <= activity.findViewById<View>(R.id.etAmount).top)
        assertEquals(listOf("Balance", "Rp 150.000"), texts(activity.findViewById(R.id.rvPaymentMethods)))
        assertDrawn(label(), activity.findViewById(R.id.etAmount), activity.findViewById(R.id.rvPaymentMethods), activity.findViewById(R.id.payButton))
        assertTrue(texts(activity.window.decorView).none { "Points" in it })
    }

    @Test
    fun scansTheCashierAndPaysFromTheBalance() {
        ScanFragment.pendingCode = "https://pay.example/cashier:CASH-KS-01"
        val activity = openScanner()
        val nav = activity.navHost.navController

        // the QR code leads to the pay screen of the Dago store, with the card's balance picked
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.adapter?.itemCount == 1 }
        assertEquals(R.id.useAtCashierFragment, nav.currentDestination?.id)
        assertEquals("Jl. Ir. H. Juanda 100, Bandung", activity.findViewById<TextView>(R.id.merchantAddressText).text.toString())
        val methods = activity.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertEquals(1, methods.adapter!!.itemCount)
        // the balance row is named as the program names it
        activity.layOut()
        assertTrue(texts(methods).toString(), "Beans" in texts(methods))

        activity.findViewById<EditText>(R.id.etAmount).setText("450")
        activity.findViewById<View>(R.id.payButton).performClick()

        idleUntil { nav.currentDestination?.id == R.id.redeemCashier && activity.findViewById<TextView>(R.id.transactionNumberText)?.text?.isNotBlank() == true }
        assertEquals(R.id.redeemCashier, nav.currentDestination?.id)
        val trxNo = activity.findViewById<TextView>(R.id.transactionNumberText).text.toString()
        // the result shows the bill as typed, under its label
        assertEquals("450", activity.findViewById<TextView>(R.id.amountText).text.toString())
        activity.layOut()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Amount", "Approval code", "Transaction Number")))
        assertDrawn(activity.findViewById(R.id.amountText), activity.findViewById(R.id.approvalCodeText), activity.findViewById(R.id.transactionNumberText),
            activity.findViewById(R.id.closeButton))
        // the card's history now starts with this payment at the Dago store
        val api = KoinContextHandler.get().get<WalletApi>()
        val latest = runBlocking {
            api.getCardTransaction(request = CardTransactionRequest(distributionId = "2042000100000001", page = 1, perPage = 1))
        }.body()!!.first()
        assertEquals(trxNo, latest.trxNo)
        assertEquals("Paid at Kopi Senja Dago", latest.description)
        // a bill of 450 paid from the Beans balance (100 a bean) takes 5 whole Beans
        assertEquals(-5.0, latest.trxAmount!!, 0.0)
        // Close leaves the payment: neither the pay screen nor the scanner is left to go back to
        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue("pay screen left open", idleUntil { activity.isFinishing })
    }
}
