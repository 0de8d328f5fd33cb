package com.eldarel.catalog.ui.checkout.payment

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.ui.checkout.CheckoutFragment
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
 * Job 46, the payment step: from the checkout's Continue the payment methods of the card are
 * listed (its points); the fee breakdown sheet shows the order's fees; the member taps the points,
 * confirms, and the order is placed and paid from the card: the success screen shows and the card
 * has the order's points taken off.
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
        val host = activity.supportFragmentManager.findFragmentById(CatalogR.id.container_fragment) as NavHostFragment
        val nav = host.navController

        // the checkout is ready (address, shipping, fees, email): Continue goes to the payment step
        val checkout = host.childFragmentManager.fragments.first() as CheckoutFragment
        idleUntil(20_000) { checkout.viewModel.shippingList.value is checkout.CheckoutViewModel.ShipmentOptions.Options }
        // the member has no email yet, and the card's fixed address takes the recipient typed here
        activity.findViewById<EditText>(R.id.emailInput).setText("rina@example.com")
        activity.findViewById<EditText>(R.id.etRecipientName).setText("Rina Putri")
        activity.findViewById<EditText>(R.id.etPhoneNumber).setText("081200000001")
        idleUntil(20_000) { checkout.viewModel.isPayEnable.value == true }
        activity.findViewById<Button>(R.id.continueButton).performClick()
        idleUntil(10_000) { nav.currentDestination?.id == CatalogR.id.paymentFragment }

        // the card's points are listed as a payment method
        val list = { activity.findViewById<RecyclerView>(R.id.paymentList) }
        idleUntil(20_000) { (list()?.childCount ?: 0) >= 2 }
        val rows = (0 until list().childCount).map { list().getChildAt(it) }
        println("Payment methods: ${rows.map { (it as? ViewGroup)?.let(::texts) ?: (it as? TextView)?.text }}")
        val pointsRow = rows.first { it is ViewGroup && texts(it).any { t -> t.contains("Beans") } }

        // the fee breakdown: the order's service fee and the shipping fee
        activity.findViewById<ViewGroup>(R.id.paymentContainer).performClick()
        idleUntil(10_000) { nav.currentDestination?.id == CatalogR.id.checkoutItemFragment }
        val sheet = ShadowDialog.getLatestDialog()
        val feeRows = texts(sheet.findViewById<LinearLayout>(R.id.llTotalFee))
        println("Fee breakdown: $feeRows")
        assertTrue("service fee row: $feeRows", feeRows.any { it.contains("Service", true) })
        assertTrue("shipping fee row: $feeRows", feeRows.any { it.contains("Shipping", true) })
        nav.navigateUp()
        idleUntil(5_000) { nav.currentDestination?.id == CatalogR.id.paymentFragment }

        // pay with the points: confirm, and the order is placed
        pointsRow.performClick()
        idleUntil(5_000) { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.bPositive) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bPositive).performClick()
        idleUntil(20_000) { nav.currentDestination?.id == CatalogR.id.paymentSuccessFragment }

        assertEquals(CatalogR.id.paymentSuccessFragment, nav.currentDestination?.id)
        val order = backend.state.rows("orders").last()
        val balanceAfter = backend.state.byId("cards", 101)!!["balance"].toString().toDouble()
        println("Order ${order["orderNumber"]} ${order["status"]} total=${order["total"]}; points $balanceBefore -> $balanceAfter")
        assertEquals("\"paid\"", order["status"].toString())
        // Kopi Senja points are worth 100 each: the order's total comes off the card in points
        assertEquals(balanceBefore - order["total"].toString().toDouble() / 100, balanceAfter, 0.001)
    }
}
