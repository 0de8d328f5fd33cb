package com.eldarel.catalog.ui.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.miles.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.openCatalogForCheckout
import com.eldarel.catalog.tumblerCartItem
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.assertHasImage
import com.eldarel.catalog.viewWithText
import com.eldarel.catalog.quickAdd
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.common.widget.CounterButton
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Two items put in the cart from the catalog's quick sheet; in the cart the member raises
 * one line's quantity (the total follows), removes the other (the line left reads its own price) and checks out what is left.
 */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun cartChangesQuantityRemovesALineAndChecksOut() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        activity.quickAdd("Steel tumbler", "Black", page = 1)
        activity.quickAdd("Iced Latte voucher", quantity = 2, page = 0)
        val badge = activity.findViewById<TextView>(R.id.tvCartCount)
        idleUntil { badge.text.toString() == "3" }
        assertDrawn(badge, activity.findViewById(R.id.cartButton))

        activity.findViewById<View>(R.id.cartButton).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.cartFragment }
        val list = activity.findViewById<RecyclerView>(R.id.itemsList)
        val total = activity.findViewById<TextView>(R.id.totalPrice)
        // a point program's redeem catalog: rows and total in points (900 + 2 x 300), as the item and the checkout read
        idleUntil { activity.layOut(); list.adapter?.itemCount == 2 && list.childCount == 2 && total.text.toString() == "1.500 Points" }
        val totalBefore = total.text.toString()
        assertEquals("1.500 Points", totalBefore)
        val tumbler = rowOf(viewWithText(list, "Steel tumbler")!!)
        assertEquals("900 Points", tumbler.findViewById<TextView>(R.id.price_shop_cart_item).text.toString())
        assertEquals("Black • 400 g", tumbler.findViewById<TextView>(R.id.tvVariantWeight).text.toString())
        val latte = rowOf(viewWithText(list, "Iced Latte voucher")!!)
        assertEquals("the latte is the first line", 0, list.getChildAdapterPosition(latte))
        val remove = latte.findViewById<View>(R.id.bt_remove_shop_cart_item)
        assertDrawn(total, activity.findViewById(R.id.checkOutButton), tumbler.findViewById(R.id.tvItemName),
            tumbler.findViewById(R.id.price_shop_cart_item), tumbler.findViewById(R.id.counterButton), remove)
        // a filled cart shows neither Shop now (the empty cart's) nor a stepper of its own outside the rows
        assertFalse(activity.findViewById<View>(R.id.shopNowButton).isShown || activity.findViewById<View>(R.id.counter).isShown)
        assertHasImage(remove, activity.findViewById(R.id.backButton))
        // the tumbler (a physical item) takes a note: its control and field are named
        assertEquals("Add a note", tumbler.findViewById<TextView>(R.id.btAddNotes).text.toString())
        assertEquals("Note for this item", (tumbler.findViewById<View>(R.id.tilNotes) as com.google.android.material.textfield.TextInputLayout).hint.toString())

        // "+" on the tumbler: the member sets 2 (a rebind from an earlier refresh of the cart can undo an edit made meanwhile,
        // as seen on a loaded machine: the member sets it again until the total follows)
        idleUntil { activity.layOut(); viewWithText(list, "Steel tumbler")?.let { rowOf(it).findViewById<CounterButton>(R.id.counterButton).value = 2 }
            total.text.toString() != totalBefore }
        println("Cart total: $totalBefore -> ${total.text}")
        assertEquals("2.400 Points", total.text.toString())

        // the latte (the list's first line, also 2) removed: the tumbler, drawn in the latte's reused row, reads its own price
        remove.performClick()
        // The removal asks first; the member confirms.
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        when (val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idleUntil { activity.layOut(); list.adapter?.itemCount == 1 && total.text.toString() == "1.800 Points" && list.childCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        val left = rowOf(viewWithText(list, "Steel tumbler")!!)
        assertEquals("1.800 Points", total.text.toString())
        assertEquals("1.800 Points", left.findViewById<TextView>(R.id.price_shop_cart_item).text.toString())
        assertDrawn(total, left.findViewById(R.id.price_shop_cart_item))

        activity.findViewById<View>(R.id.checkOutButton).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout lines: ${lines.map { "${it.itemName} x${it.quantity}" }}")
        assertEquals(listOf("Steel tumbler" to 2), lines.map { it.itemName to it.quantity })
    }

    @Test
    fun goldIsRefusedWhenTheCartsSharedMaxBuyWouldBePassed() {
        backend.logInFirstMember()
        val repo = openCatalogForCheckout()
        runBlocking { repo.refreshCatalog() }
        val gold = tumblerCartItem(3).copy(categoryType = CardDetailType.LOGAM_MULIA, maxBuy = 4)
        assertTrue(runBlocking(Dispatchers.IO) { repo.addToCart(gold) })
        // 3 more of another gold item would make 6 in the cart, past the 4 its gold shares
        assertFalse(runBlocking(Dispatchers.IO) { repo.addToCart(gold.copy(itemId = 303, variantId = 3031)) })
        assertEquals(3, runBlocking { repo.loadCartItems() }.sumOf { it.quantity })
    }
}
