/*
 * Robolectric tests that drive the catalog's number-entry forms for pulsa, data packages, e-wallet
 * top-ups and streaming subscriptions against the BackendServer run by the rule. openItem sets the
 * SIM country, logs in and stores the profile, then opens CatalogActivity on a category page and
 * taps the named item's row, asserting the navigation destination. Each test fills in a number and
 * a variant and taps through to a started intent. checkoutOf checks that intent's cart lines and
 * target number, starts CheckoutActivity from it and returns a lookup for the points payment row.
 * Only the pulsa test goes on to pay and reads the stored order back from backend.state.
 */
package com.eldarel.catalog.ui.item.redeem

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import app.payment.VariantPriceAdapter
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.assertHasImage
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.storeMemberProfile
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Phone credit: the operator's pulsa item opens its form; a number of another operator is
 * refused, a number of the operator with a chosen amount goes to the checkout and into the order as the recipient.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneCreditTest {
    /**
     * One server per test instance; the rule below runs it for each test, and its state is queried
     * afterwards for the order rows.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** Logged in, the card's catalog on category [page]: the item [name] tapped opens its screen [destination]. */
    private fun openItem(page: Int, name: String, destination: Int): CatalogActivity {
        // the member's phone holds an Indonesian SIM (the forms take its calling code)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("id")
        // Login, profile and card scope are all set up before the activity is built below.
        backend.logInFirstMember()
        storeMemberProfile()
        openCardScope()
        // setup() drives the activity through create, start and resume, so its views exist on
        // return.
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2 clamps setCurrentItem to itemCount - 1, so the jump waits until all six
        // category pages exist; asking for page 4 with three pages loaded would land on page 2.
        idleUntil { pager.adapter?.itemCount == 6 }
        // Passing false switches without the scroll animation, so the page's content can load
        // immediately.
        pager.setCurrentItem(page, false)
        idleUntil { viewWithText(pager, name) != null }
        // The click goes to the row that rowOf returns for the label, not to the label view
        // itself.
        rowOf(viewWithText(pager, name)!!).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == destination }
        // Repeats the waited condition as an assertion, so a timeout reports the expected and
        // actual destination ids.
        assertEquals(destination, activity.catalogNav().currentDestination?.id)
        return activity
    }

    /** The checkout [activity] started: one line of [item]'s [variant] for [number], on its payment step with the card's points offered. */
    private fun checkoutOf(activity: CatalogActivity, item: Int, variant: Int, number: String): Pair<CheckoutActivity, () -> View?> {
        // A var, because the polling lambda below assigns it.
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the loop keeps
        // polling until one has been started.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        // getSerializableExtra(String) is deprecated from API 33, and the cast to a generic List
        // cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout: ${lines.map { "${it.itemName} ${it.variantName}" }} to ${started!!.getStringExtra("arg-target_number")}")
        // Compares the whole list of (itemId, variantId) pairs, so a second line or a different
        // variant fails; the pulsa test expects exactly (304, 3041).
        assertEquals(listOf(item to variant), lines.map { it.itemId to it.variantId })
        // The target is compared as text, so its formatting counts: the data test types
        // 82298765432 and expects 6282298765432.
        assertEquals(number, started!!.getStringExtra("arg-target_number"))
        // The captured intent is reused, so the checkout starts with the same extras the catalog
        // sent.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        val methods = checkout.findViewById<RecyclerView>(com.eldarel.tsumoro.R.id.paymentList)
        // A lambda rather than a view: it searches the current children each time it is called,
        // because rows can be rebound; it picks the first row whose shown texts contain "Beans".
        val points = { (0 until methods.childCount).map { methods.getChildAt(it) }.firstOrNull { shownTexts(it).any { t -> t.contains("Beans") } } }
        // Payment methods load from the backend, hence the longer timeout.
        idleUntil(20_000) { points() != null }
        println("Payment: ${shownTexts(checkout.window.decorView)}")
        assertNotNull("the card's points offered", points())
        // Returns the lookup, not the row, so callers get a fresh view when they click.
        return checkout to points
    }

    @Test
    fun pulsaForANumberOfTheOperatorGoesToCheckout() {
        // Page 2 is the category that lists the pulsa item.
        val activity = openItem(2, "Telkomsel pulsa", R.id.pulsaRedemptionFragment)
        val input = activity.findViewById<EditText>(R.id.etInputText)
        val next = activity.findViewById<View>(R.id.btnNext)
        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        // Checking childCount as well as itemCount makes sure both rows are laid out, so
        // getChildAt(0) below is not null.
        idleUntil { variants.adapter?.itemCount == 2 && variants.childCount == 2 }
        (variants.adapter as VariantPriceAdapter).selectionTracker.select(3041L)
        // Pulsa 10.000 costs 11.000 at 100 per point: the form's total is 110 (points, no currency)
        val total = activity.findViewById<android.widget.TextView>(R.id.tvTotalPrice)
        // The total can still read blank or "0" until the selection has been applied.
        idleUntil { total.text.isNotBlank() && total.text.toString() != "0" }
        assertEquals("110", total.text.toString())
        // a phone's window shows the number field (named), its phone book, the amounts, the total and Next
        assertDrawn(input, activity.findViewById(R.id.tvInputLabel), activity.findViewById(R.id.bPhoneBook), variants.getChildAt(0), total, next)
        // The phone-book button must have an image, not only be laid out.
        assertHasImage(activity.findViewById(R.id.bPhoneBook))
        // The field's label is the phone-number string, not a generic input label.
        assertEquals(activity.getString(com.eldarel.tsumoro.R.string.phone_number), activity.findViewById<android.widget.TextView>(R.id.tvInputLabel).text.toString())

        // 0857 is another operator's number: the field shows the provider warning and Next stays off.
        input.setText("085712345678")
        // The operator check runs after the text changes, so the error is awaited rather than read
        // straight away.
        idleUntil { input.error != null }
        println("Other operator: ${input.error}")
        assertNotNull(input.error)
        // Next stays disabled while the number is refused.
        assertFalse(next.isEnabled)

        // 0822 is accepted for this operator, which lets Next turn on.
        input.setText("082298765432")
        idleUntil { next.isEnabled }
        assertTrue(next.isEnabled)
        next.performClick()
        // the checkout opens on its payment step: the card's points are offered and pay for the order
        val (_, points) = checkoutOf(activity, 304, 3041, "082298765432")
        points()!!.performClick()
        // Clicking the points row opens a confirmation dialog; its positive button is awaited
        // before it is tapped.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(com.eldarel.tsumoro.R.id.bPositive) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(com.eldarel.tsumoro.R.id.bPositive).performClick()
        // The order row only appears once the payment has gone through.
        idleUntil(20_000) { backend.state.rows("orders").isNotEmpty() }
        // single() also fails if more than one order was stored.
        val order = backend.state.rows("orders").single()
        println("Order: $order")
        // The stored value prints as JSON text, so the expected string includes its quotes.
        assertEquals("\"paid\"", order["status"].toString())
        // The items are matched as a JSON substring, and the message prints the whole value on
        // failure.
        assertTrue(order["items"].toString(), order["items"].toString().contains("\"variantName\":\"Pulsa 10.000\""))
        // the credit goes to the number typed
        assertTrue(order["items"].toString(), order["items"].toString().contains("\"target\":\"082298765432\""))
    }

    @Test
    fun dataPackageForANumberGoesToCheckout() {
        // The data-package item is on page 3, and its form is a different fragment with its own
        // ids.
        val activity = openItem(3, "Telkomsel data", R.id.phoneDataPackageFragment)
        // Typed without the leading 0, while checkoutOf expects the target with calling code 62 in
        // front.
        activity.findViewById<EditText>(R.id.etInput).setText("82298765432")
        val packages = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until two package rows are laid out before the label is looked up.
        idleUntil { packages.childCount == 2 }
        assertDrawn(activity.findViewById(R.id.backButton), activity.findViewById(R.id.etInput), activity.findViewById(R.id.contactIcon),
            viewWithText(packages, "5 GB, 30 days")!!)
        assertHasImage(activity.findViewById(R.id.backButton), activity.findViewById(R.id.contactIcon))
        rowOf(viewWithText(packages, "5 GB, 30 days")!!).performClick()
        val pay = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bPay) }
        // idleUntil returns whether the condition came true, so its result serves as the
        // assertion.
        assertTrue("Pay on", idleUntil { pay()?.isEnabled == true })
        assertDrawn(pay()!!, ShadowDialog.getLatestDialog().findViewById(R.id.ivClose))
        assertHasImage(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose))
        // Pay in the package dialog hands over to the same checkout path as Next on the other
        // forms.
        pay()!!.performClick()
        checkoutOf(activity, 307, 3071, "6282298765432")
    }

    @Test
    fun eWalletTopUpForANumberGoesToCheckout() {
        // E-wallet top-ups are on page 4.
        val activity = openItem(4, "Dompet top up", R.id.ewalletRedemptionFragment)
        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        // Rows are laid out before variant 3081 is selected through the adapter's tracker.
        idleUntil { variants.childCount == 2 }
        (variants.adapter as VariantPriceAdapter).selectionTracker.select(3081L)
        activity.findViewById<EditText>(R.id.etInputText).setText("082298765432")
        val next = activity.findViewById<View>(R.id.btnNext)
        // Next turns on only once both a variant and a valid number are set.
        assertTrue("Next on", idleUntil { next.isEnabled })
        assertDrawn(activity.findViewById(R.id.etInputText), activity.findViewById(R.id.bPhoneBook), variants.getChildAt(0), next)
        next.performClick()
        // The target here keeps the typed local form, 082298765432.
        checkoutOf(activity, 308, 3081, "082298765432")
    }

    /** A number typed in international form goes to that number: its calling code is not taken twice. */
    @Test
    fun eWalletTopUpForANumberTypedWithItsCallingCodeGoesToThatNumber() {
        // Same item and variant as the test above; only the typed form of the number differs.
        val activity = openItem(4, "Dompet top up", R.id.ewalletRedemptionFragment)
        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        idleUntil { variants.childCount == 2 }
        (variants.adapter as VariantPriceAdapter).selectionTracker.select(3081L)
        // Example: +62 822-9876-5432 drops its spaces, dashes and calling code and goes on as
        // 082298765432, the same as typing the local form.
        activity.findViewById<EditText>(R.id.etInputText).setText("+62 822-9876-5432")
        val next = activity.findViewById<View>(R.id.btnNext)
        // Next turning on shows the international form passed the number check.
        assertTrue("Next on", idleUntil { next.isEnabled })
        next.performClick()
        checkoutOf(activity, 308, 3081, "082298765432")
    }

    @Test
    fun subscriptionForANumberGoesToCheckout() {
        // Subscriptions are on page 5; choosing a plan opens a detail screen before the checkout.
        val activity = openItem(5, "Tonton streaming plan", R.id.subscriptionPackageFragment)
        activity.findViewById<EditText>(R.id.etInputText).setText("82298765432")
        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        idleUntil { variants.childCount == 2 }
        assertDrawn(activity.findViewById(R.id.etInputText), activity.findViewById(R.id.bPhoneBook), viewWithText(variants, "1 month")!!)
        rowOf(viewWithText(variants, "1 month")!!).performClick()
        // The fragment's view is created after the navigation, so both conditions are awaited
        // before requireView below.
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.subscriptionPackageDetailFragment && activity.shownFragment()?.view != null }
        // This btnNext belongs to the detail fragment's own view, not to an id left over from the
        // form.
        val buy = activity.shownFragment()!!.requireView().findViewById<View>(R.id.btnNext)
        assertDrawn(buy)
        buy.performClick()
        // As with the data package, the typed 82298765432 reaches the checkout with 62 in front.
        checkoutOf(activity, 309, 3091, "6282298765432")
    }
}
