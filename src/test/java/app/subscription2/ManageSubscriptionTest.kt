package app.subscription2

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.FragmentCreditCardBinding
import com.google.android.material.textfield.TextInputLayout
import app.binding.BottomSheetSubscriptionBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.texts
import stubs.backend.BackendServer
import stubs.backend.obj
import stubs.backend.bool
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.tapLabelled

/**
 * The member opens the card of a paid program (Fit Hub Membership), taps "Subscription" on
 * the card's menu, sees the plan in the subscription sheet and cancels its automatic renewal; the
 * plan stays active until its end date and is not renewed; while it renews by itself its card can be changed (a form of labelled fields). A plan that does not renew by
 * itself offers renew instead of cancel.
 */
@RunWith(RobolectricTestRunner::class)
// in name order: the card cache outlives each test's app, and opening the card as the card change's test left it cached,
// with the same plan, trips Robolectric's looper (a dialog dismissed on the card's reload has lost its traversal barrier)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ManageSubscriptionTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private val card = "2042000100000030"

    @Before
    fun logIn() {
        storeMemberProfile()
        // the member holds a Fit Hub card paid monthly by credit card
        backend.giveFitHubCard(1, card)
        // the console's settings, in force from the launcher on
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    private fun subscribe(autoRenew: Boolean) = backend.state.insert("subscriptions", obj("subscriptionNo" to "SUB-FIT-1", "userId" to 1, "cardNo" to card,
        "status" to "active", "amount" to 150000, "createdAt" to "2026-12-01T09:00:00Z", "endAt" to "2027-01-01T09:00:00Z",
        "provider" to "xendit", "paymentType" to "credit_card", "autoRenew" to autoRenew))

    private fun status() = backend.state.find("subscriptions") { it.str("subscriptionNo") == "SUB-FIT-1" }!!.str("status")

    /** Opens the card and, once the card shows the plan as subscribed, its subscription sheet from the card's menu. */
    private fun openSubscription(autoRenew: Boolean): BottomSheetSubscriptionBinding {
        val (activity, screen) = openCardFromWallet(card)
        // the card shows first as cached (here by an earlier test: the cache database outlives each test's app),
        // then as loaded; the sheet takes the plan the card holds when tapped
        assertTrue("the card loaded with its plan", idleUntil(30_000) { screen.viewModel.cardDetailState.value?.cardDetail?.cardSubscription?.payment?.autoRenew == autoRenew })
        activity.tapCardButton(screen, "Subscription")
        var sheet: SubscriptionDetailFragment? = null
        idleUntil {
            sheet = screen.childFragmentManager.fragments.filterIsInstance<SubscriptionDetailFragment>().firstOrNull()
            sheet?.view?.findViewById<View>(R.id.tvPlanName)?.let { (it as android.widget.TextView).text.isNotBlank() } == true
        }
        return BottomSheetSubscriptionBinding.bind(sheet!!.requireView())
    }

    /** Taps Cancel on the [sheet] and confirms it. */
    private fun cancelRenewal(sheet: BottomSheetSubscriptionBinding) {
        tapLabelled(sheet.root, sheet.root.context.getString(R.string.label_cancel_subscription))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // the dialog's "Yes" (its negative button) confirms the cancellation
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bNegative).performClick()
    }

    @Test
    fun cancellingTheAutomaticRenewalKeepsThePlanUntilItsEnd() {
        subscribe(autoRenew = true)
        val sheet = openSubscription(autoRenew = true)
        assertEquals("Fit Hub Membership", sheet.tvPlanName.text.toString())
        // the payment by its name in the console's payment_subscription setting, not the raw "credit_card"
        assertEquals("Credit card", sheet.tvPayment.content.text.toString())
        // the plan, its next billing date, its payment, Cancel and (while it renews by itself) the card's change
        assertDrawn(sheet.tvPlanName, sheet.tvBillingDate.content, sheet.tvPayment.content, sheet.btnCancel, sheet.bChangePayment!!)

        cancelRenewal(sheet)
        val renews = { backend.state.find("subscriptions") { it.str("subscriptionNo") == "SUB-FIT-1" }!!.bool("autoRenew") }
        idleUntil { renews() == false }
        // the plan is not renewed but stays active until its end date
        assertEquals(false, renews())
        assertEquals("active", status())
        // reopened, the card shows the plan active, ending on its end date, with nothing more to cancel
        val again = openSubscription(autoRenew = false)
        val context = again.root.context
        assertEquals(context.getString(R.string.label_ends_on), again.tvBillingDate.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        assertEquals(context.getString(R.string.label_active), again.subscriptionStatus.findViewById<android.widget.TextView>(R.id.tvSubscriptionStatus).text.toString())
        assertFalse(again.btnCancel.isShown)
    }

    @Test
    fun aPlanThatDoesNotRenewOffersNoCancel() {
        subscribe(autoRenew = false)
        val sheet = openSubscription(autoRenew = false)
        assertFalse(sheet.btnCancel.isShown)
        assertTrue(sheet.btnRenew!!.isShown)
        assertEquals("active", status())
    }

    @Test
    fun changingTheCardShowsALabelledFormThatNamesAnEmptyField() {
        subscribe(autoRenew = true)
        val sheet = openSubscription(autoRenew = true)
        sheet.bChangePayment!!.performClick()
        var form: View? = null
        idleUntil { form = FragmentManager.findFragment<Fragment>(sheet.root).childFragmentManager.findFragmentByTag("cc-payment")?.view; form != null }
        val fields = FragmentCreditCardBinding.bind(form!!)
        val labels = listOf(R.id.tlCardName, R.id.tlCardNumber, R.id.tlExpiryMonth, R.id.tlExpiryYear, R.id.tlCVV)
            .map { form!!.findViewById<TextInputLayout>(it).hint?.toString().orEmpty() }
        assertTrue("fields without a label: $labels", labels.none { it.isBlank() })
        assertTrue("close without image, switch without label", fields.btClose.drawable != null && fields.swRenewal.text.isNotBlank())
        // the plan's fee rows (plan, service fee), each name and price, beside close and Pay now
        val rows = (0 until fields.llPrices.childCount).map { fields.llPrices.getChildAt(it) }
        assertTrue("fee rows: ${rows.size}", rows.size >= 2)
        assertDrawn(fields.btClose, fields.bPayNow, *rows.flatMap { listOf<View>(it.findViewById(R.id.name), it.findViewById(R.id.price)) }.toTypedArray())
        fields.bPayNow.performClick()
        // the empty card number's message names the field
        val error = fields.etCardNumber.error?.toString().orEmpty()
        assertTrue(error, error.contains(labels[1]))
    }

    @Test
    fun theCardIsBuiltAgainWhileTheCancellationIsShown() {
        subscribe(autoRenew = true)
        val sheet = openSubscription(autoRenew = true)
        val activity = FragmentManager.findFragment<Fragment>(sheet.root).requireActivity()
        cancelRenewal(sheet)
        val missYou = activity.getString(R.string.label_cancel_subscription_miss_you)
        assertTrue("cancellation not shown", idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains(missYou) })
        // as on a rotation: the system builds the card screen and the shown cancellation again
        activity.recreate()
        assertTrue("card not shown again", idleUntil(30_000) {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it !== activity && (it as? MainActivity)?.currentScreen() is CardDetailFragment }
        })
    }
}
