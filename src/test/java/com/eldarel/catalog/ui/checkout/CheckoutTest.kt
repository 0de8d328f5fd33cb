package com.eldarel.catalog.ui.checkout

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.attachment.CardDetailRepo
import app.filter.SortFilter
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * Job 46, the checkout screen: the open card's catalog hands a physical item to CheckoutActivity
 * (the extras CatalogActivity.startCheckout gives it); the screen picks the member's primary saved
 * address, prices the regular shipping for its city, asks the order fees and shows the total,
 * which is the items' subtotal plus every fee row (shipping included).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer().also { it.start() }
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
    }

    @After
    fun stopBackend() = backend.stop()

    private fun digits(text: CharSequence?) = text.toString().filter { it.isDigit() }.toLongOrNull() ?: 0L

    @Test
    fun checkoutPricesShippingToThePrimaryAddress() {
        backend.logInFirstMember()
        val koin = KoinContextHandler.get()
        // The card detail opens the card's scope and loads the card, then its catalog resolves the
        // catalog repo (as CatalogActivity's view model does) before the checkout starts.
        loadKoinModules(module { scope(named("card_detail_screen")) { scoped { CardDetailRepo("2042000100000001") } } })
        val scope = koin.createScope("card_detail", named("card_detail_screen"))
        runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
        koin.get<Any>(Class.forName("app.catalog.CatalogRepo").kotlin, null) {
            parametersOf(MutableLiveData<SortFilter>(), CatalogType.REDEEM, null)
        }

        val tumbler = CartItem(
            mId = null, cardNumber = "2042000100000001", itemId = 302, itemName = "Steel tumbler", variantId = 3021,
            categoryId = 2, categoryName = null, categoryType = CardDetailType.values().first(), storeId = null,
            itemIcon = null, variantName = "Black", quantity = 1, fixedPrice = 90000.0, customPrice = null,
            pointProgram = 900.0, allowedBalance = emptyList(), maxBuy = null, weight = 0.4, catalogType = CatalogType.REDEEM,
            isDigital = false, stock = null, shippingMethod = listOf("delivery"), catalogCategoryId = 2, catalogId = 10,
            notes = null, itemType = Item.ItemType.ITEM
        )
        val app = RuntimeEnvironment.getApplication()
        val intent = CheckoutActivity.createIntent(app, listOf(tumbler), false, null, null, false, null)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()

        val total = { activity.findViewById<TextView>(R.id.totalFeeText) }
        val fees = { activity.findViewById<LinearLayout>(R.id.llFees) }
        idleUntil(20_000) { total()?.text?.isNotBlank() == true && (fees()?.childCount ?: 0) >= 2 }

        val address = activity.findViewById<TextView>(R.id.addressText).text.toString()
        val delivery = activity.findViewById<TextView>(R.id.deliveryInfoText).text.toString()
        val rows = (0 until fees().childCount).map { i ->
            val row = fees().getChildAt(i) as ViewGroup
            (row.getChildAt(0) as TextView).text.toString() to (row.getChildAt(1) as TextView).text.toString()
        }
        val subtotal = activity.findViewById<TextView>(R.id.totalItemLabelText).text.toString()
        println("Checkout: address=$address delivery=$delivery subtotal=$subtotal fees=$rows total=${total().text}")
        assertTrue("primary address shown: $address", address.startsWith("Jl. Merdeka 1"))
        assertTrue("shipping fee row: $rows", rows.any { it.first.contains("Shipping", true) && digits(it.second) > 0 })
        assertEquals(digits(subtotal) + rows.sumOf { digits(it.second) }, digits(total().text))
    }
}
