package com.eldarel.catalog.ui.item

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.assertHasImage
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.obj
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * An item of the catalog opens on its detail; the member picks the variant in stock, puts
 * it in the cart (the cart badge counts it), then buys it at once (the checkout opens with it).
 */
@RunWith(RobolectricTestRunner::class)
class ItemDetailTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun itemDetailAddsTheVariantInStockToTheCartAndBuysIt() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { pager.adapter?.itemCount == 6 }
        pager.setCurrentItem(1, false)
        idleUntil { viewWithText(pager, "Steel tumbler") != null }
        rowOf(viewWithText(pager, "Steel tumbler")!!).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.itemDetailFragment }
        assertEquals(R.id.itemDetailFragment, activity.catalogNav().currentDestination?.id)

        // The variant in stock (Black) comes first and is chosen; Cream is sold out.
        val fragment = idleFragment(activity)
        idleUntil { fragment.itemViewModel.selectedVariant.value != null && fragment.itemViewModel.redeemCodes.value != null }
        assertEquals("Black", fragment.itemViewModel.selectedVariant.value?.name)
        // 90.000 at 100 per point: the detail asks 900 points
        val price = activity.findViewById<TextView>(R.id.tvItemPrice)
        idleUntil { price.text.isNotBlank() }
        assertEquals("900 Points", price.text.toString())

        val counter = activity.findViewById<com.eldarel.wallet.common.widget.CounterButton>(R.id.counterButton)
        val addCart = activity.findViewById<android.view.View>(R.id.btAddCart)
        // the item's stock known, its buttons are on
        idleUntil { addCart.isEnabled }
        // a phone's window shows the price, the quantity, both buttons, back and the cart
        assertDrawn(price, counter, addCart, activity.findViewById(R.id.btBuyNow), activity.findViewById(R.id.backButton),
            activity.findViewById(R.id.cartButton))
        assertHasImage(activity.findViewById(R.id.backButton), activity.findViewById(R.id.cartButton))
        counter.value = 1
        addCart.performClick()
        val badge = activity.findViewById<TextView>(R.id.cartCountText)
        idleUntil { badge.text.toString() == "1" }
        println("Cart badge after add: ${badge.text}; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        assertEquals("1", badge.text.toString())
        assertDrawn(badge)

        counter.value = 2
        val lines = buyNow(activity)
        println("Checkout lines: ${lines.map { "${it.itemName} ${it.variantName} x${it.quantity}" }}")
        assertEquals(listOf(302 to 3021), lines.map { it.itemId to it.variantId })
        assertEquals(2, lines.single().quantity)
    }

    @Test
    fun anAmountOfOnlyADecimalSeparatorBuysNothing() {
        val activity = openTreeDonation()
        val amount = activity.findViewById<EditText>(R.id.etAmountCustom)

        // the member types only the decimal separator and taps Buy now: no checkout opens
        amount.setText(",")
        activity.findViewById<android.view.View>(R.id.btBuyNow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anAmountTypedWithGroupingDotsIsBoughtWhole() {
        val activity = openTreeDonation()

        // the member types 25.000 (as the field shows amounts) and taps Buy now: the checkout opens for 25000
        activity.findViewById<EditText>(R.id.etAmountCustom).setText("25.000")
        assertEquals(25000.0, buyNow(activity).single().customPrice)
    }

    /** Taps Buy now and returns the lines of the checkout it opens. */
    private fun buyNow(activity: CatalogActivity): List<CartItem> {
        activity.findViewById<android.view.View>(R.id.btBuyNow).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        return started!!.getSerializableExtra("arg-checkout") as List<CartItem>
    }

    /** The catalog opened on the coffee shop's tree donation (an amount the member types), its amount field ready. */
    private fun openTreeDonation(): CatalogActivity {
        backend.logInFirstMember()
        // the coffee shop takes a tree donation of an amount the member types
        backend.state.insert("items", obj("id" to 320, "programId" to 10, "categoryId" to 2, "name" to "Tree donation", "itemType" to "physical",
            "isDigital" to true, "image" to "http://127.0.0.1/img/tree.png",
            "variants" to listOf(obj("id" to 3201, "name" to "Any amount", "price" to 10000, "minPrice" to 10000, "valueType" to "customValue", "stock" to 1000))))
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 1 }
        pager.setCurrentItem(1, false)
        idleUntil { viewWithText(pager, "Tree donation") != null }
        rowOf(viewWithText(pager, "Tree donation")!!).performClick()
        val fragment = idleFragment(activity)
        val amount = activity.findViewById<EditText>(R.id.etAmountCustom)
        val buy = activity.findViewById<android.view.View>(R.id.btBuyNow)
        idleUntil { fragment.itemViewModel.selectedVariant.value?.isCustomAmount == true && amount.isShown && buy.isEnabled }
        return activity
    }

    private fun idleFragment(activity: CatalogActivity): ItemRedeemDetailFragment {
        var f: ItemRedeemDetailFragment? = null
        idleUntil {
            f = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ItemRedeemDetailFragment>().firstOrNull()
            f?.view != null
        }
        return f!!
    }
}
