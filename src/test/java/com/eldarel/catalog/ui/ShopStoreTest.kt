package com.eldarel.catalog.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import app.wallet.api.WalletApi
import catalog.CatalogType
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 45: shopping at a merchant's store: the member picks one of the program's stores (the shop
 * list the card menu's SHOP shows), the catalog opens in buy mode under the store's name, and an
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
        val api = KoinContextHandler.get().get<WalletApi>()
        val picked = runBlocking { api.storesByShopCatalog(programId = "PPENA01", page = 1, perPage = 10, lat = "", longitude = "", location = "") }
            .body()!!.first()
        val store = CatalogStore(picked.id, picked.externalId, picked.name!!, picked.onlineStoreEnabled == true, picked.address, null, null)
        openCardScope("2042000100000002")
        val activity = Robolectric.buildActivity(
            CatalogActivity::class.java, catalogIntent(CatalogType.BUY, store, cardNumber = "2042000100000002")
        ).setup().get()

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
        assertEquals(listOf(Triple(303, 1, store.id)), lines.map { Triple(it.itemId, it.quantity, it.storeId) })
    }
}
