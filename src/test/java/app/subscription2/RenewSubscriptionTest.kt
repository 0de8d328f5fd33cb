package app.subscription2

import android.webkit.WebView
import java.time.LocalDate
import androidx.navigation.fragment.NavHostFragment
import app.binding.BottomSheetSubscriptionBinding
import app.binding.PaymentFeeBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.payment.fee.SubscriptionFeeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.obj
import stubs.backend.str
import web.WebPaymentDialog
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.assertDrawn

/**
 * Subscription renewal: the member's Fit Hub plan was paid by bank transfer, does not renew by itself and
 * ends in 3 days; from the card's subscription sheet the member taps Renew, the payment screen shows
 * the card payment picked from the program's payment key, the plan's price and fees, and Pay opens the
 * gateway's page for a new subscription order. The payment stand-in never settles it, so the order
 * stays pending and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class RenewSubscriptionTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private val card = "2042000100000030"

    @Before
    fun logIn() {
        storeMemberProfile()
        backend.giveFitHubCard(1, card)
        backend.state.insert("subscriptions", obj("subscriptionNo" to "SUB-FIT-1", "userId" to 1, "cardNo" to card,
            "status" to "active", "amount" to 150000, "createdAt" to "2026-11-20T09:00:00Z", "endAt" to "${LocalDate.now().plusDays(3)}T09:00:00Z",
            "provider" to "xendit", "paymentType" to "bank_transfer", "autoRenew" to false))
    }

    @Test
    fun renewingOpensThePaymentPageOfANewOrder() {
        val (activity, screen) = openCardFromWallet(card)
        activity.tapCardButton(screen, "Subscription")
        var sheet: SubscriptionDetailFragment? = null
        idleUntil {
            sheet = screen.childFragmentManager.fragments.filterIsInstance<SubscriptionDetailFragment>().firstOrNull()
            sheet?.view?.let { BottomSheetSubscriptionBinding.bind(it).btnRenew?.isShown } == true
        }
        // the plan's end date, its payment and Renew
        BottomSheetSubscriptionBinding.bind(sheet!!.requireView()).run { assertDrawn(tvBillingDate.content, tvPayment.content, btnRenew!!) }
        BottomSheetSubscriptionBinding.bind(sheet!!.requireView()).btnRenew!!.performClick()
        var started: android.content.Intent? = null
        // the card screen may have asked for the location permission first: skip that request
        idleUntil { started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == SubscriptionPaymentActivity::class.java.name }; started != null }
        assertEquals(SubscriptionPaymentActivity::class.java.name, started!!.component!!.className)

        val payment = Robolectric.buildActivity(SubscriptionPaymentActivity::class.java, started).setup().get()
        val fee = (payment.supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SubscriptionFeeFragment
        val view = PaymentFeeBinding.bind(fee.requireView())
        idleUntil { view.tvTotalBill.text.isNotBlank() && view.llPrices.childCount >= 2 }
        println("Fee screen: method='${view.tvPaymentMethod.text}', total='${view.tvTotalBill.text}', rows=${view.llPrices.childCount}")
        assertEquals(payment.getString(R.string.label_payment_credit_card), view.tvPaymentMethod.text.toString())
        assertTrue(view.tvTotalBill.text.toString().replace(Regex("[^0-9]"), "").startsWith("151000"))
        // each fee row (the plan, the service fee), the total, the payment and Pay
        val rows = (0 until view.llPrices.childCount).map { view.llPrices.getChildAt(it) }
        assertTrue("fee rows: ${rows.size}", rows.size >= 2)
        assertDrawn(view.tvTotalBill, view.tvPaymentMethod, view.bPay, *rows.flatMap { listOf<android.view.View>(it.findViewById(R.id.name), it.findViewById(R.id.price)) }.toTypedArray())
        val before = backend.state.rows("subscriptions").size
        view.bPay.performClick()

        var dialog: WebPaymentDialog? = null
        idleUntil { dialog = fee.childFragmentManager.findFragmentByTag("webPayment") as WebPaymentDialog?; dialog?.view != null }
        val order = backend.state.rows("subscriptions").drop(before).single()
        println("Order: $order; page ${shadowOf(dialog!!.requireView() as WebView).lastLoadedUrl}")
        assertEquals("pending", order.str("status"))
        assertEquals(card, order.str("cardNo"))
        assertTrue(shadowOf(dialog!!.requireView() as WebView).lastLoadedUrl.contains(order.str("subscriptionNo")!!))
        // the gateway's page describes the order by the plan (the payment screen's title)
        val page = android.net.Uri.parse(shadowOf(dialog!!.requireView() as WebView).lastLoadedUrl)
        assertEquals("Fit Hub Membership", page.getQueryParameter("description"))
        assertFalse(payment.isFinishing)
    }
}
