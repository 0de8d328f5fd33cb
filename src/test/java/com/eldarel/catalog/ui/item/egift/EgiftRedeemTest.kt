package com.eldarel.catalog.ui.item.egift

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.storeMemberProfile
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.assertHasImage
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.common.widget.CounterButton
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.FIRST_CARD
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.payWith
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import app.wallet.api.WalletApi
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * An e-gift item of the catalog opens on the e-gift detail (its own nested graph) with its
 * price and the stores that take it; redeeming it takes the chosen quantity to the checkout, and paying it issues one e-voucher
 * per unit bought to the card.
 */
@RunWith(RobolectricTestRunner::class)
class EgiftRedeemTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun egiftDetailShowsThePriceAndRedeemsTheQuantity() {
        backend.logInFirstMember()
        storeMemberProfile()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { viewWithText(pager, "Iced Latte voucher") != null }
        rowOf(viewWithText(pager, "Iced Latte voucher")!!).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.voucherRedeemDetailFragment }
        assertEquals(R.id.voucherRedeemDetailFragment, activity.catalogNav().currentDestination?.id)

        var fragment: VoucherRedeemDetailFragment? = null
        idleUntil {
            fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VoucherRedeemDetailFragment>().firstOrNull()
            fragment?.view != null
        }
        val view = fragment!!.requireView()
        assertEquals("Iced Latte voucher", view.findViewById<TextView>(R.id.titleText).text.toString())
        val price = view.findViewById<TextView>(R.id.tvPrice)
        idleUntil { price.visibility == View.VISIBLE && price.text.isNotBlank() }
        println("E-gift price: ${price.text}")
        // 30.000 at 100 per point
        assertEquals("300 Points", price.text.toString())
        // the stores of the e-gift's merchant (Kopi Senja's two) are listed under the price
        val stores = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.storeNearList)
        idleUntil { stores.childCount == 2 }
        assertEquals(2, stores.childCount)
        // a phone's window shows the title, the price, the quantity, Redeem, back, the cart and the stores (in its scroll)
        assertDrawn(view.findViewById(R.id.titleText), price, view.findViewById(R.id.quantityCounter), view.findViewById(R.id.btBuyNow),
            view.findViewById(R.id.backButton), view.findViewById(R.id.cartButton), stores.getChildAt(0), stores.getChildAt(1))
        assertHasImage(view.findViewById(R.id.backButton), view.findViewById(R.id.cartButton))
        // a link in the description that no installed app opens leaves the member on the detail
        val description = view.findViewById<android.webkit.WebView>(R.id.descriptionWebView)
        shadowOf(activity.application).checkActivities(true)
        assertTrue(shadowOf(description).webViewClient.shouldOverrideUrlLoading(description, "mailto:care@kopisenja.test"))
        shadowOf(activity.application).checkActivities(false)

        view.findViewById<CounterButton>(R.id.quantityCounter).value = 2
        val redeem = view.findViewById<View>(R.id.btBuyNow)
        idleUntil { redeem.isEnabled }
        redeem.performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout lines: ${lines.map { "${it.itemName} ${it.variantName} x${it.quantity}" }}")
        assertEquals(listOf(Triple(301, 3011, 2)), lines.map { Triple(it.itemId, it.variantId, it.quantity) })

        // an e-gift is delivered digitally: its checkout asks for no shipping and lets the member go on
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        val next = checkout.findViewById<View>(com.eldarel.tsumoro.R.id.continueButton)
        idleUntil { next.isEnabled }
        println("E-gift checkout: ${shownTexts(checkout.window.decorView)}")
        assertFalse(shownTexts(checkout.window.decorView).contains("Choose a shipping method"))
        assertTrue(next.isEnabled)

        // paid with the card's points, the order issues one e-voucher per unit bought, each with its own number,
        // and the card's e-vouchers list them all
        val api = KoinContextHandler.get().get<WalletApi>()
        val lattes = { runBlocking { api.cardEvoucher(cardNumber = FIRST_CARD) }.body()!!.filter { it.mId == "EG-KOPI-25" }.flatMap { it.egiftList.orEmpty() }.map { it.number } }
        val before = lattes()
        checkout.continueToPayment()
        checkout.payWith("Beans")
        idleUntil(20_000) { shadowOf(checkout).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
        val issued = lattes() - before.toSet()
        println("E-vouchers issued: $issued")
        assertEquals(2, issued.toSet().size)
    }
}
