package com.eldarel.catalog.ui.checkout.payment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.PriceFormatter
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.payWith
import com.eldarel.catalog.paymentRows
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.tumblerCartItem
import com.eldarel.catalog.viewWithText
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import com.eldarel.tsumoro.catalog.R as CatalogR
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The payment step: from the checkout's Continue the payment methods of the card are
 * listed (its points) for the checkout's total; the fee breakdown sheet shows the order's fees; the
 * member taps the points, confirms, and the order is placed and paid from the card: the success
 * screen shows the points paid and the card has as many points taken off as the checkout showed.
 * The result's rows (item, date, method, merchant) and, from Finish, the order's detail.
 * Paying by card, the fee step's bill (with the card's fee) is what the order is charged.
 */
@RunWith(RobolectricTestRunner::class)
class PayWithPointsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap { i ->
        when (val v = group.getChildAt(i)) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> texts(v)
            else -> emptyList()
        }
    }

    @Test
    fun payTheCheckoutWithTheCardsPoints() {
        backend.logInFirstMember()
        val balanceBefore = backend.state.byId("cards", 101)!!["balance"].toString().toDouble()
        val activity = openCheckout()

        // the checkout is ready (address, shipping, fees, email): Continue goes to the payment step,
        // which asks the same total as the checkout showed
        val checkoutTotal = activity.continueToPayment()
        val nav = activity.catalogNav()
        val paymentTotal = activity.findViewById<TextView>(R.id.remainingPaymentLabel).text.toString()
        idleUntil(5_000) { activity.findViewById<TextView>(R.id.priceText).text.isNotBlank() }
        val paymentPrice = activity.findViewById<TextView>(R.id.priceText).text.toString()
        println("Checkout total $checkoutTotal, payment step $paymentTotal; methods ${shownTexts(activity.findViewById(R.id.paymentList))}")
        assertEquals(checkoutTotal, paymentTotal)
        // the card's points row: its balance's amount alone over the balance's name, then what the bill takes off in points
        val pointsRow = activity.paymentRows().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.single { "Beans" in shownTexts(it) }
        assertEquals(listOf("1.250", "Beans", "(-$checkoutTotal)"), shownTexts(pointsRow))
        // the bill a user taps for the breakdown: item count, total in points and in money
        assertDrawn(*listOf(R.id.paymentContainer, R.id.remainingPaymentText, R.id.remainingPaymentLabel, R.id.priceText)
            .map { activity.findViewById<View>(it) }.toTypedArray())

        // the fee breakdown: the order's service fee and the shipping fee
        activity.findViewById<ViewGroup>(R.id.paymentContainer).performClick()
        idleUntil(10_000) { nav.currentDestination?.id == CatalogR.id.checkoutItemFragment }
        val sheet = ShadowDialog.getLatestDialog()
        val feeRows = texts(sheet.findViewById<LinearLayout>(R.id.llTotalFee))
        println("Fee breakdown: $feeRows")
        assertTrue("service fee row: $feeRows", feeRows.any { it.contains("Service", true) })
        assertTrue("shipping fee row: $feeRows", feeRows.any { it.contains("Shipping", true) })
        // in the card's points: the 1,000 service fee is 10 points (was "Rp 10")
        assertTrue("fees in points: $feeRows", feeRows.contains(PriceFormatter.points(10)) && feeRows.none { it.startsWith("Rp") })
        val feeViews = sheet.findViewById<LinearLayout>(R.id.llTotalFee).let { l -> (0 until l.childCount).flatMap { i -> (l.getChildAt(i) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } } }
        assertDrawn(*(feeViews + sheet.findViewById<View>(R.id.tvTotalAmount)).toTypedArray())
        sheet.dismiss()
        nav.navigateUp()
        idleUntil(5_000) { nav.currentDestination?.id == CatalogR.id.paymentFragment }

        // pay with the points: confirm, and the order is placed
        activity.payWith("Beans")
        idleUntil(20_000) { nav.currentDestination?.id == CatalogR.id.paymentSuccessFragment && activity.shownFragment()?.view != null }

        val order = backend.state.rows("orders").last()
        val balanceAfter = backend.state.byId("cards", 101)!!["balance"].toString().toDouble()
        val result = shownTexts(activity.shownFragment()!!.requireView())
        println("Order ${order["orderNumber"]} ${order["status"]} total=${order["total"]}; points $balanceBefore -> $balanceAfter; result $result")
        assertEquals("\"paid\"", order["status"].toString())
        // Kopi Senja points are worth 100 each: the order's total (shipping included) comes off the card in
        // points, as many as the checkout showed, and the result shows them in points
        assertEquals(balanceBefore - order["total"].toString().toDouble() / 100, balanceAfter, 0.001)
        assertEquals(PriceFormatter.points(balanceBefore - balanceAfter), checkoutTotal)
        assertTrue("paid amount in points: $result", result.contains(checkoutTotal))
        // the result's total, its transaction ID, the payment method and the merchant, and its close and Finish
        val page = activity.shownFragment()!!.requireView()
        assertDrawn(*(listOf(checkoutTotal, order["orderNumber"].toString().trim('"'), "Beans", "Kopi Senja").map { viewWithText(page, it)!! } +
            page.findViewById<View>(R.id.close) + page.findViewById<View>(R.id.finish)).toTypedArray())
        // the payment step's amount is the order's money total with the currency symbol (was "Kopi Senja 103.300")
        assertEquals(PriceFormatter.money(order["total"].toString().toDouble(), "Rp", 0), paymentPrice)
        // the result's rows: the item (name, variant, price in points), the date, the method and the merchant
        assertTrue("result rows: $result", result.containsAll(listOf("Steel tumbler", "Black", PriceFormatter.points(900), "Beans", "Kopi Senja")) && "-" !in result)

        // Finish opens the order's detail: the item at its price and quantity, the fees, the total in points
        activity.shownFragment()!!.requireView().findViewById<android.view.View>(R.id.finish).performClick()
        val detail = org.robolectric.Robolectric.buildActivity(com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity::class.java,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil(20_000) { shownTexts(detail.window.decorView).contains("Steel tumbler") }
        val shown = shownTexts(detail.window.decorView)
        println("Transaction detail: $shown")
        assertTrue("detail: $shown", shown.containsAll(listOf(PriceFormatter.points(900), "Qty item 1", PriceFormatter.points(10), checkoutTotal)) && shown.none { it.startsWith("Rp") || it.contains("null") })
    }

    /** Paying by card: the fee step adds the card's convenience fee to the bill, and the order is charged that bill, in whole rupiah. */
    @Test
    fun payByCardChargesTheBillShown() {
        backend.logInFirstMember()
        val activity = openCheckout(listOf(tumblerCartItem(3)))
        activity.continueToPayment()
        activity.payWith("Card")
        val fee = { activity.findViewById<TextView>(R.id.tvConvenienceFee) }
        idleUntil(10_000) { activity.catalogNav().currentDestination?.id == CatalogR.id.checkoutFeeFragment && fee()?.isShown == true }
        val bill = activity.findViewById<TextView>(R.id.tvTotalBill).text.toString()
        // the card's fee, the bill and Pay
        assertDrawn(*listOf(R.id.lbConvenienceFee, R.id.tvConvenienceFee, R.id.tvTotalBill, R.id.tvPaymentMethod, R.id.bPay).map { activity.findViewById<View>(it) }.toTypedArray())
        activity.findViewById<android.view.View>(R.id.bPay).performClick()
        idleUntil(20_000) { backend.state.rows("orders").isNotEmpty() }
        val total = backend.state.rows("orders").last()["total"].toString().toDouble()
        println("Card: fee ${fee()?.text}, bill $bill, order charged $total")
        assertEquals("bill $bill", total, bill.filter { it.isDigit() }.toDouble(), 0.0)
    }
}
