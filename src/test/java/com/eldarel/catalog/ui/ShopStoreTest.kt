package com.eldarel.catalog.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.shop.ShopStoreFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 45: shopping at a merchant's store: the member picks one of the program's stores (the shop
 * list the card menu's SHOP shows when the program has several), the catalog opens in buy mode under the store's name, and an
 * item bought there goes to the checkout with the store.
 */
@RunWith(RobolectricTestRunner::class)
class ShopStoreTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun storeCatalogSellsAnItemForTheStore() {
        backend.logInFirstMember()
        // the Pena card's Shop: its program sells online at two stores, so the shop list shows them
        val (main, card) = openCardFromWallet("2042000100000002")
        main.tapCardButton(card, "Shop")
        var list: RecyclerView? = null
        idleUntil { main.layOut(); list = (main.currentScreen() as? ShopStoreFragment)?.view?.findViewById(R.id.rvStoreList); list?.childCount == 2 }
        println("Shop list: ${texts(list)}")
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Pena Blok M", "Pena Dago")))
        rowOf(viewWithText(list!!, "Pena Blok M")!!).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == CatalogActivity::class.java.name }
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        assertEquals("Pena Blok M", activity.findViewById<TextView>(R.id.titleText).text.toString())
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { viewWithText(pager, "Notebook A5") != null }
        val buy = rowOf(viewWithText(pager, "Notebook A5")!!).findViewById<TextView>(R.id.btBuy)
        assertEquals(activity.getString(com.eldarel.tsumoro.R.string.button_buy), buy.text.toString())
        buy.performClick()

        var sheet: QuickRedeemBottomSheet? = null
        idleUntil {
            sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<QuickRedeemBottomSheet>().firstOrNull()
            sheet?.view?.findViewById<View>(R.id.bBuyNow)?.isEnabled == true
        }
        sheet!!.requireView().findViewById<View>(R.id.bBuyNow).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout lines: ${lines.map { "${it.itemName} x${it.quantity} at store ${it.storeId}" }}")
        assertEquals(listOf(Triple(303, 1, 3)), lines.map { Triple(it.itemId, it.quantity, it.storeId) })
    }
}
