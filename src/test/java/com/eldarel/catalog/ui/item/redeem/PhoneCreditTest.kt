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
 * Job 44, phone credit: the operator's pulsa item opens its form; a number of another operator is
 * refused, a number of the operator with a chosen amount goes to the checkout as the recipient.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneCreditTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun pulsaForANumberOfTheOperatorGoesToCheckout() {
        backend.logInFirstMember()
        openCardScope()
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, catalogIntent()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { pager.adapter?.itemCount == 3 }
        pager.setCurrentItem(2, false)
        idleUntil { viewWithText(pager, "Telkomsel pulsa") != null }
        rowOf(viewWithText(pager, "Telkomsel pulsa")!!).performClick()
        idleUntil { activity.catalogNav().currentDestination?.id == R.id.pulsaRedemptionFragment }
        assertEquals(R.id.pulsaRedemptionFragment, activity.catalogNav().currentDestination?.id)

        val input = activity.findViewById<EditText>(R.id.etInputText)
        val next = activity.findViewById<View>(R.id.btnNext)
        val variants = activity.findViewById<RecyclerView>(R.id.rvVariant)
        idleUntil { variants.adapter?.itemCount == 2 && variants.childCount == 2 }
        (variants.adapter as VariantPriceAdapter).selectionTracker.select(3042L)

        // 0857 is another operator's number: the field shows the provider warning and Next stays off.
        input.setText("085712345678")
        idleUntil { input.error != null }
        println("Other operator: ${input.error}")
        assertNotNull(input.error)
        assertFalse(next.isEnabled)

        input.setText("081234567890")
        idleUntil { next.isEnabled }
        assertTrue(next.isEnabled)
        next.performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertNotNull("checkout opened", started)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lines = started!!.getSerializableExtra("arg-checkout") as List<CartItem>
        println("Checkout: ${lines.map { "${it.itemName} ${it.variantName}" }} to ${started!!.getStringExtra("arg-target_number")}")
        assertEquals(listOf(304 to 3042), lines.map { it.itemId to it.variantId })
        assertEquals("081234567890", started!!.getStringExtra("arg-target_number"))
    }
}
