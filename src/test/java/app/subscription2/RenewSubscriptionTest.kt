package app.subscription2

import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.binding.BottomSheetSubscriptionBinding
import app.binding.PaymentFeeBinding
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.home.detail.layOut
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
import stubs.backend.o
import stubs.backend.obj
import stubs.backend.str
import stubs.backend.with
import web.WebPaymentDialog
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton

/**
 * Job 55, renewal: the member's Fit Hub plan was paid by card and does not renew by itself; from
 * the card's subscription sheet the member taps Renew, the payment screen shows the plan's price
 * and fees, and Pay opens the gateway's page for a new subscription order. The payment stand-in
 * never settles it, so the order stays pending and the screen stays open.
 * No screen of the app chooses the payment method the fee screen shows (paymentSelector): the test
 * takes the first method the view model built from the program's payment key, with its fees.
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
        // a plan that cannot be cancelled and ends in a few days, paid once by card
        val program = backend.state.byId("programs", 30)!!
        backend.state.update("programs", program, "subscription" to program.o("subscription")!!.with("cancellable" to false))
        backend.state.insert("subscriptions", obj("subscriptionNo" to "SUB-FIT-1", "userId" to 1, "cardNo" to card,
            "status" to "active", "amount" to 150000, "createdAt" to "2026-11-20T09:00:00Z", "endAt" to "2026-12-18T09:00:00Z",
            "provider" to "xendit", "paymentType" to "credit_card", "autoRenew" to false))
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
        BottomSheetSubscriptionBinding.bind(sheet!!.requireView()).btnRenew!!.performClick()
        var started: android.content.Intent? = null
        // the card screen may have asked for the location permission first: skip that request
        idleUntil { started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == SubscriptionPaymentActivity::class.java.name }; started != null }
        assertEquals(SubscriptionPaymentActivity::class.java.name, started!!.component!!.className)

        val payment = Robolectric.buildActivity(SubscriptionPaymentActivity::class.java, started).setup().get()
        val vm = payment.viewModel
        var methods: List<PaymentSubscription.Payment>? = null
        vm.paymentsLiveData.observeForever { methods = it }
        idleUntil { !methods.isNullOrEmpty() }
        var fees: List<FeesResponse>? = null
        vm.getFees(methods!!.first(), vm.programId).data().observeForever { fees = it }
        idleUntil { fees != null }
        vm.subscriptionFees = fees
        vm.paymentSelector.value = methods!!.first()

        val fee = (payment.supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SubscriptionFeeFragment
        val view = PaymentFeeBinding.bind(fee.requireView())
        idleUntil { view.tvTotalBill.text.isNotBlank() }
        println("Fee screen: method='${view.tvPaymentMethod.text}', total='${view.tvTotalBill.text}', rows=${view.llPrices.childCount}")
        assertTrue(view.tvTotalBill.text.toString().replace(Regex("[^0-9]"), "").startsWith("151000"))
        val before = backend.state.rows("subscriptions").size
        view.bPay.performClick()

        var dialog: WebPaymentDialog? = null
        idleUntil { dialog = fee.childFragmentManager.findFragmentByTag("webPayment") as WebPaymentDialog?; dialog?.view != null }
        val order = backend.state.rows("subscriptions").drop(before).single()
        println("Order: $order; page ${shadowOf(dialog!!.requireView() as WebView).lastLoadedUrl}")
        assertEquals("pending", order.str("status"))
        assertEquals(card, order.str("cardNo"))
        assertTrue(shadowOf(dialog!!.requireView() as WebView).lastLoadedUrl.contains(order.str("subscriptionNo")!!))
        assertFalse(payment.isFinishing)
    }
}
