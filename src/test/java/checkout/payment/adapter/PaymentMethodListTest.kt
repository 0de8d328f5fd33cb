package checkout.payment.adapter

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.paymentRows
import com.eldarel.catalog.shownTexts
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.WalletApi
import checkout2.PaymentStatus
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.datasource.model.toBalance
import com.eldarel.wallet.datasource.model.toPrice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The payment method step: a catalog checkout offers the card's points and the program's
 * outside methods (its payment keys: QRIS, e-wallet, virtual account, card; and manual transfer); the points
 * balance of the card is usable only when it covers the bill in whole points (a 1250-point balance at 100 per
 * point pays a 30000 bill of 300 points, not a 200000 one). The list shows one header per group, the balance
 * row greyed out when it cannot pay.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodListTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    private fun points(bill: Double) = Payment2.Internal.Balance(
        conversionRate = 100.0, paymentMethod = "tada", name = "Beans", title = "tada", position = 0,
        balance = 125000.0, balance2 = 125000.0.toBalance(100.0), image = null, isPointProgram = true,
        bill = bill.toPrice(100.0), programAllowMixPayment = false,
    )

    private fun show(payments: List<Payment2>): RecyclerView {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val rows = mutableListOf<PaymentData.Row>()
        var id = 0
        payments.groupBy { it.title }.forEach { (title, group) ->
            rows.add(PaymentData.Header(id++, title, false))
            group.forEach { rows.add(PaymentData.Item(id++, it, false)) }
        }
        val adapter = PaymentMethodAdapter(object : PaymentMethodAdapter.Listener {
            override fun onPaymentClick(payment: Payment2) = Unit
            override fun onSelectionChanged(internal: Payment2.Internal?, external: Payment2.External?) = Unit
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        FrameLayout(context).addView(list)
        list.adapter = adapter
        adapter.submitData(PaymentData(rows, 0), PaymentStatus.PaymentIdle)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id) }

    @Test
    fun balanceCoversTheBillInWholePointsAndOutsideMethodsComeFromTheKeys() {
        val api = KoinContextHandler.get().get<WalletApi>()
        backend.logInFirstMember()
        val app = RuntimeEnvironment.getApplication() as TadaApp

        // a catalog checkout's payment step offers the card's points and every outside method the program allows
        val checkout = openCheckout().apply { continueToPayment() }
        val offered = listOf("Beans", "QRIS", "DANA", "BCA", "Card", app.getString(R.string.label_bank_tranfer_manual))
        idleUntil { shownTexts(checkout.paymentRows()).containsAll(offered) }
        assertTrue("offered: ${shownTexts(checkout.paymentRows())}", shownTexts(checkout.paymentRows()).containsAll(offered))

        val keys = runBlocking { api.paymentCheckKey(request = CheckKeyRequest(programId = "PKOPI01")) }
        val outside = Payment2.createFromCheckKey(app, keys.body()!!, false, false)
        // with every channel of the gateway switched off, only the transfer from another bank is offered
        val switchedOff = keys.body()!!.let { it.copy(listPayment = it.listPayment?.map { channel -> channel.copy(isEnabled = false) }) }
        assertEquals(listOf("other-bank"), Payment2.createFromCheckKey(app, switchedOff, false, false).map { (it as Payment2.External).tags })

        val covered = points(30000.0)
        val tooDear = points(200000.0)
        assertTrue(covered.isAvailable)
        assertFalse(tooDear.isAvailable)

        val ok = show(listOf(covered) + outside)
        val headers = texts(ok, R.id.header).map { it.text.toString() }
        println("Payment list: headers=$headers, names=${texts(ok, R.id.tvName).map { it.text }}")
        assertEquals(app.getString(R.string.label_payment_point_or_balance), headers.first())
        assertEquals(1 + outside.map { it.title }.distinct().size, headers.size)
        assertTrue(texts(ok, R.id.tvName).single().isEnabled)

        val greyed = show(listOf(tooDear) + outside)
        assertFalse(texts(greyed, R.id.tvName).single().isEnabled)
    }
}
