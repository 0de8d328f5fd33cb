package com.eldarel.catalog.ui.success

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.CreateOrderRequest
import app.analytics.PriceFormatter
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.widget.TitleTextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.payWith
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.tumblerCartItem
import com.eldarel.catalog.viewWithText
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The purchase result. An e-gift bought with points (createOrder against the stand-in
 * backend, logged in as the login does) opens PurchaseSuccessActivity the way the payment screen
 * does (createArgs extras); it starts on the e-voucher screen, which shows the order number, the
 * issued voucher's number, the beans paid and the beans left. An order of two lines ends on the
 * payment's result with both names under one title row and their count.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseResultTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun eGiftPaidWithPointsShowsTheVoucher() {
        val api = KoinContextHandler.get().get<WalletApi>()
        backend.logInFirstMember()
        val app = RuntimeEnvironment.getApplication() as TadaApp

        val order = runBlocking {
            api.createOrder(
                request = CreateOrderRequest(
                    items = listOf(CreateOrderRequest.Item(itemId = 301, itemVariantId = 3011, quantity = 1)),
                    // the payment as the checkout sends it for the card's points (CheckoutTransaction)
                    payment = CreateOrderRequest.Payment(paymentMethod = "tada", paymentType = "balance", cardNumber = "2042000100000001", cardPin = "123456")
                )
            )
        }
        assertTrue("order answered ${order.code()} ${order.errorBody()?.string()}", order.isSuccessful)
        val response = order.body()!!
        val voucherNumber = response.vendors?.firstOrNull()?.vouchers?.firstOrNull()?.number
        assertTrue("an e-voucher was issued: $response", !voucherNumber.isNullOrBlank())

        // the payment screen hands over its points row's balance: 1250 beans held as their worth, 125,000
        val intent = Intent(app, PurchaseSuccessActivity::class.java)
            .putExtras(PurchaseSuccessActivity.createArgs(response, 125000.0))
        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val orderNumber = activity.findViewById<TextView>(R.id.tvOrderNumber)
        val information = activity.findViewById<TitleTextView>(R.id.tvInformation)
        println("Purchase result: order=${orderNumber.text}, voucher=${information.getContent().text}")
        assertEquals(response.orderNumber, orderNumber.text.toString())
        assertEquals(voucherNumber, information.getContent().text.toString())
        // the order's date (just now) shows as a date and time, not as the raw timestamp
        val date = activity.findViewById<TextView>(R.id.tvDate).text.toString()
        assertTrue(date, Regex("\\d{2} \\w{3} \\d{4} - .+").matches(date))
        // what was paid and what is left, in beans, and the button that closes the result
        val left = backend.state.byId("cards", 101)!!["balance"].toString().toDouble()
        val texts = listOf(R.id.tvAmount, R.id.tvRemainingBalance, R.id.bAction).map { activity.findViewById<TextView>(it).text.toString() }
        println("Paid, left, button: $texts")
        assertEquals(listOf(PriceFormatter.points(1250 - left), PriceFormatter.points(left), app.getString(R.string.button_finish)), texts)
        assertDrawn(*(listOf(R.id.tvOrderNumber, R.id.tvDate, R.id.tvAmount, R.id.tvRemainingBalance, R.id.bAction, R.id.bClose).map { activity.findViewById<View>(it) } +
            information.getContent()).toTypedArray())
        // Redeem now opens the e-voucher just issued
        activity.findViewById<View>(R.id.bRedeemNow).performClick()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == VoucherActivity::class.java.name }
        val voucher = Robolectric.buildActivity(VoucherActivity::class.java, opened).setup().get()
        assertTrue("e-voucher not shown", idleUntil { voucher.findViewById<TextView>(R.id.tvEVoucherCode)?.text?.toString() == voucherNumber })
        assertDrawn(voucher.findViewById(R.id.tvEVoucherName), voucher.findViewById(R.id.tvEVoucherCode))
    }

    /** Two lines (a tumbler and three iced latte vouchers) paid at the checkout: the result names both and titles them as several items with their count. */
    @Test
    fun severalLinesShowTheirNamesAndCount() {
        backend.logInFirstMember()
        backend.state.update("cards", backend.state.byId("cards", 101)!!, "balance" to 5000)
        val latte = tumblerCartItem(3).copy(itemId = 301, itemName = "Iced Latte voucher", variantId = 3011, categoryId = 1, variantName = "Regular", fixedPrice = 30000.0,
            pointProgram = 300.0, weight = 0.0, isDigital = true, shippingMethod = listOf("digital"), catalogCategoryId = 1, itemType = Item.ItemType.E_VOUCHER)
        val checkout = openCheckout(listOf(tumblerCartItem(), latte))
        checkout.continueToPayment()
        checkout.payWith("Beans")
        idleUntil(20_000) { checkout.catalogNav().currentDestination?.id == CatalogR.id.paymentSuccessFragment && checkout.shownFragment()?.view != null }
        val result = shownTexts(checkout.shownFragment()!!.requireView())
        println("Result of two lines: $result")
        assertTrue(result.toString(), result.containsAll(listOf("Steel tumbler", "Iced Latte voucher", "Multiple items", "4 items")) && result.none { "%" in it })
        val page = checkout.shownFragment()!!.requireView()
        assertDrawn(*listOf("Steel tumbler", "Iced Latte voucher", "Multiple items", "4 items").map { viewWithText(page, it)!! }.toTypedArray())
    }
}
