package com.eldarel.catalog.ui.success

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.TitleTextView
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 47, the bank-transfer result: an order paid by manual bank transfer is left unpaid by the
 * stand-in backend, with a unique code added to its total; the purchase result opens on the
 * manual-transfer screen with the order number, the unique code and the exact total to transfer.
 */
@RunWith(RobolectricTestRunner::class)
class ManualTransferResultTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun bankTransferOrderShowsTheTotalWithItsUniqueCode() {
        backend.logInFirstMember()
        val api = KoinContextHandler.get().get<WalletApi>()
        val order = runBlocking {
            api.createOrder(
                request = CreateOrderRequest(
                    items = listOf(CreateOrderRequest.Item(itemId = 301, itemVariantId = 3011, quantity = 1)),
                    payment = CreateOrderRequest.Payment(paymentMethod = "manual_bank_transfer", cardNumber = "2042000100000001")
                )
            )
        }
        assertTrue("order answered ${order.code()}", order.isSuccessful)
        val response = order.body()!!
        assertEquals("unpaid", response.status)
        val unique = response.fees!!.first { it.type == "UNIQUE_CODE" }.amount!!

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PurchaseSuccessActivity::class.java)
            .putExtras(PurchaseSuccessActivity.createArgs(response, 0.0))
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
    }
}
