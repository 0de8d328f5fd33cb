package com.eldarel.catalog.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.quickAdd
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.shop.ShopStoreFragment
import org.junit.Test
import android.view.ViewGroup
import checkout.CheckoutViewModel
import com.eldarel.catalog.ui.checkout.CheckoutFragment
import delivery.BottomSheetShipping
import app.analytics.PriceFormatter
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.payWith
import com.eldarel.catalog.shownFragment
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.ui.checkout.CheckoutItemFragment
import stubs.backend.dbl
import stubs.backend.obj
import stubs.backend.str
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Shopping at a merchant's store: the member picks one of the program's stores (the shop
 * list the card menu's SHOP shows when the program has several), the catalog opens in buy mode under the store's name, and
 * the items put in the cart there go to the checkout with the store; the member picks the store's express courier, the promo
 * comes off within its cap, and the order is paid from the card's balance, ending on the purchase result.
 */
@RunWith(RobolectricTestRunner::class)
class ShopStoreTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun storeCatalogSellsAnItemForTheStore() {
        backend.logInFirstMember()
        // the member's store sells a fountain pen too; 400,000 on the Pena card; the 10% promo capped at 15,000
        val state = backend.state
        state.insert("items", obj("id" to 310, "programId" to 20, "categoryId" to 3, "name" to "Fountain pen", "description" to "Steel nib, black ink.",
            "itemType" to "physical", "isDigital" to false, "image" to "http://127.0.0.1/img/pen.png", "weight" to 0.1,
            "variants" to listOf(obj("id" to 3101, "name" to "Black", "price" to 65000, "stock" to 10))))
        state.update("cards", state.byId("cards", 102)!!, "balance" to 400000)
        state.update("egifts", state.byId("egifts", 503)!!, "maxDiscount" to 15000)
        // the Pena card's Shop: its program sells online at two stores, so the shop list shows them
        val (main, card) = openCardFromWallet("2042000100000002")
        main.tapCardButton(card, "Shop")
        var list: RecyclerView? = null
        idleUntil { main.layOut(); list = (main.currentScreen() as? ShopStoreFragment)?.view?.findViewById(R.id.rvStoreList); list?.childCount == 2 }
        println("Shop list: ${texts(list)}")
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Pena Blok M", "Pena Dago")))
        // the list's search field says what it searches
        assertEquals(main.getString(com.eldarel.tsumoro.R.string.hint_search_store),
            (main.currentScreen() as ShopStoreFragment).requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilSearch).hint?.toString())
        rowOf(viewWithText(list!!, "Pena Blok M")!!).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == CatalogActivity::class.java.name }
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        assertEquals("Pena Blok M", activity.findViewById<TextView>(R.id.titleText).text.toString())
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { viewWithText(pager, "Notebook A5") != null }
        val buy = rowOf(viewWithText(pager, "Notebook A5")!!).findViewById<TextView>(R.id.btBuy)
        assertEquals(activity.getString(com.eldarel.tsumoro.R.string.button_buy), buy.text.toString())
        assertDrawn(activity.findViewById(R.id.titleText), viewWithText(pager, "Notebook A5")!!, buy)
        // two notebooks and the pen in the cart, checked out together
        activity.quickAdd("Notebook A5", quantity = 2)
        activity.quickAdd("Fountain pen")
        check(idleUntil { activity.findViewById<TextView>(R.id.tvCartCount).text.toString() == "3" && activity.catalogNav().currentDestination?.id == R.id.onlineRedemptionFragment }) {
            "cart badge ${activity.findViewById<TextView>(R.id.tvCartCount).text} at ${activity.catalogNav().currentDestination}" }
        assertDrawn(activity.findViewById(R.id.cartButton), activity.findViewById(R.id.tvCartCount))
        activity.findViewById<View>(R.id.cartButton).performClick()
        check(idleUntil { activity.layOut(); activity.findViewById<View>(R.id.checkOutButton)?.isShown == true && activity.findViewById<RecyclerView>(R.id.itemsList)?.adapter?.itemCount == 2 }) {
            "cart at ${activity.catalogNav().currentDestination}: ${texts(activity.window.decorView)}" }
        assertDrawn(viewWithText(activity.findViewById(R.id.itemsList), "Fountain pen")!!, activity.findViewById(R.id.checkOutButton))
        activity.findViewById<View>(R.id.checkOutButton).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout lines: ${lines.map { "${it.itemName} x${it.quantity} at store ${it.storeId}" }}")
        assertEquals(setOf(Triple(303, 2, 3), Triple(310, 1, 3)), lines.map { Triple(it.itemId, it.quantity, it.storeId) }.toSet())

        // the store's couriers are offered (each by its name): the member picks the express one (its price is the one charged)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        val vm = checkout.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CheckoutFragment>().first().viewModel
        idleUntil(20_000) { vm.shippingList.value is CheckoutViewModel.ShipmentOptions.Options }
        checkout.findViewById<View>(R.id.bChangeShipping).performClick()
        var express: TextView? = null
        idleUntil { express = checkout.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BottomSheetShipping>().firstOrNull()
            ?.view?.let { v -> (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) as TextView }.firstOrNull { it.text.contains("express", true) } }; express != null }
        println("Shipping offered: ${texts(express!!.parent as View)}")
        express!!.performClick()
        // the 10% promo comes off within its cap: 15,000, not 15,500
        idleUntil(20_000) { vm.voucherState.value is CheckoutViewModel.VoucherState.Applied }
        assertEquals(15000.0, (vm.voucherState.value as CheckoutViewModel.VoucherState.Applied).amount, 0.001)

        // paid from the card's balance: the order is placed and paid, the result screen shows
        val total = checkout.continueToPayment()
        // the payment step's order summary shows the amount in the merchant's currency
        checkout.findViewById<View>(R.id.paymentContainer).performClick()
        var summary: TextView? = null
        idleUntil { summary = (checkout.shownFragment() as? CheckoutItemFragment)?.view?.findViewById(R.id.tvTotalAmount); summary?.text?.isNotBlank() == true }
        assertEquals("Rp", summary!!.text.split(" ").first())
        checkout.catalogNav().popBackStack()
        checkout.payWith("Balance")
        idleUntil(20_000) { checkout.catalogNav().currentDestination?.id == R.id.paymentSuccessFragment && checkout.shownFragment()?.view != null }
        val order = backend.state.rows("orders").lastOrNull()
        val balance = backend.state.byId("cards", 102)!!.dbl("balance")
        println("Checkout total $total; order ${order?.str("orderNumber")} ${order?.str("status")} discount=${order?.dbl("discount")} total=${order?.dbl("total")}; balance $balance")
        assertEquals("result screen", R.id.paymentSuccessFragment, checkout.catalogNav().currentDestination?.id)
        assertEquals("paid", order?.str("status"))
        assertEquals(15000.0, order!!.dbl("discount")!!, 0.001)
        assertEquals(400000.0 - order.dbl("total")!!, balance!!, 0.001)
        assertEquals(PriceFormatter.money(order.dbl("total")!!, "IDR", 0), total)
    }
}
