package com.eldarel.catalog.ui.success

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.payWith
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.TitleTextView
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import com.eldarel.tsumoro.catalog.R as CatalogR
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The bank-transfer result: at the checkout's payment step the member picks manual bank
 * transfer and pays; the stand-in backend leaves the order unpaid, with a unique code added to its
 * total, and the purchase result opens on the manual-transfer screen with the order number, the
 * unique code and the exact total to transfer.
 */
@RunWith(RobolectricTestRunner::class)
class ManualTransferResultTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun bankTransferOrderShowsTheTotalWithItsUniqueCode() {
        backend.logInFirstMember()
        val checkout = openCheckout()
        val checkoutTotal = checkout.continueToPayment()
        checkout.payWith(checkout.getString(R.string.label_bank_tranfer_manual))
        idleUntil(10_000) { checkout.catalogNav().currentDestination?.id == CatalogR.id.checkoutFeeFragment && checkout.findViewById<View>(R.id.bPay) != null }
        // the outside payment page shows the order's total as the checkout did, in points (was "IDR 1.033")
        idleUntil { checkout.findViewById<TextView>(R.id.tvTotalAmount).text.isNotEmpty() }
        assertEquals(checkoutTotal, checkout.findViewById<TextView>(R.id.tvTotalAmount).text.toString())
        // the method, the totals, the details link and Pay; no card entry for a bank transfer
        assertDrawn(*listOf(R.id.tvPaymentMethod, R.id.tvTotalAmount, R.id.tvTotalBill, R.id.tvSeeDetail, R.id.bPay).map { checkout.findViewById<View>(it) }.toTypedArray())
        assertFalse(checkout.findViewById<View>(R.id.ccStripe).isShown)
        checkout.findViewById<View>(R.id.bPay).performClick()
        idleUntil(20_000) { shadowOf(checkout).peekNextStartedActivity() != null }

        val intent: Intent = shadowOf(checkout).nextStartedActivity
        assertEquals(PurchaseSuccessActivity::class.java.name, intent.component?.className)
        val response = intent.getParcelableExtra<CreateOrderResponse>("order_response")!!
        assertEquals("\"unpaid\"", backend.state.find("orders") { it["orderNumber"].toString().trim('"') == response.orderNumber }!!["status"].toString())
        val unique = response.fees!!.first { it.type == "UNIQUE_CODE" }.amount!!

        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.totalText)?.text?.isNotEmpty() == true }

        val orderNumber = activity.findViewById<TitleTextView>(R.id.orderNumberView).getContent().text.toString()
        val uniqueText = activity.findViewById<TextView>(R.id.uniqueCodeText).text.toString()
        val total = activity.findViewById<TextView>(R.id.totalText).text.toString()
        println("Manual transfer: order=$orderNumber unique=$uniqueText total=$total")
        assertEquals(response.orderNumber, orderNumber)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uniqueCodeLayout).visibility)
        assertTrue("unique code $unique shown in '$uniqueText'", uniqueText.filter { it.isDigit() }.endsWith(unique.toLong().toString()))
        val paid = response.payments!!.first().amount!!
        assertTrue("total ${paid.toLong()} shown in '$total'", total.filter { it.isDigit() }.startsWith(paid.toLong().toString()))
        assertDrawn(activity.findViewById<TitleTextView>(R.id.orderNumberView).getContent(), activity.findViewById(R.id.uniqueCodeText), activity.findViewById(R.id.totalText))
    }
}
