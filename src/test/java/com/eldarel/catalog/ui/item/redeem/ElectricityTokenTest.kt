/*
 * Drives the catalog's electricity token flow: after logging in and opening the card scope, it
 * opens CatalogActivity, pages to index 2, taps the PLN token row and waits for the redemption
 * destination. It selects variant 3051 and checks that a 10-digit meter number leaves Next
 * disabled while 11 digits enable it. Tapping Next must start an activity whose extras carry the
 * chosen item and variant and the typed meter number.
 */
package com.eldarel.catalog.ui.item.redeem

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.miles.CartItem
import app.payment.VariantPriceAdapter
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.catalogIntent
import com.eldarel.catalog.catalogNav
import com.eldarel.catalog.openCardScope
import com.eldarel.catalog.rowOf
import com.eldarel.catalog.viewWithText
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Electricity: a PLN token needs a meter number of at least 11 digits; the token goes to checkout for that meter. */
@RunWith(RobolectricTestRunner::class)
class ElectricityTokenTest {
    private val backend = BackendServer()

    /**
     * The rule built from the stub backend wraps each test, so the backend's state is fresh for
     * every test.
     */
    @get:Rule
    val running = backend.running()

    @Test
    fun shortMeterNumberWaitsAndAFullOneGoesToCheckout() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Waiting for all six pages first makes sure index 2 exists before the pager jumps there.
        idleUntil { pager.adapter?.itemCount == 6 }
        pager.setCurrentItem(2, false)
        idleUntil { viewWithText(pager, "PLN token") != null }
        rowOf(viewWithText(pager, "PLN token")!!).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.plnRedemptionFragment }
        assertEquals(R.id.plnRedemptionFragment, activity.catalogNav().currentDestination?.id)

        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        idleUntil { variants.adapter?.itemCount == 2 && variants.childCount == 2 }
        (variants.adapter as VariantPriceAdapter).selectionTracker.select(3051L)
        val input = activity.findViewById<EditText>(R.id.etInputText)
        val next = activity.findViewById<View>(R.id.btnNext)
        input.setText("1234567890")
        // The wait is capped at 2000 ms and its result is ignored, so the button gets time to turn
        // on if it would; the next line then asserts that it never did.
        idleUntil(2000) { next.isEnabled }
        assertFalse("10 digits are not a meter number", next.isEnabled)

        input.setText("12345678901")
        idleUntil { next.isEnabled }
        assertDrawn(input, variants.getChildAt(0), variants.getChildAt(1), next)
        next.performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the loop keeps the
        // first non-null one it sees.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        assertEquals(listOf(305 to 3051), lines.map { it.itemId to it.variantId })
        // The meter number passes to the checkout exactly as typed, all 11 digits.
        assertEquals("12345678901", started!!.getStringExtra("arg-target_number"))
    }
}
