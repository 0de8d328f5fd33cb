package com.eldarel.catalog.ui.checkout

import android.content.Intent
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.eldarel.catalog.openCheckout
import com.eldarel.catalog.tumblerCartItem
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The checkout screen: the open card's catalog hands a physical item to CheckoutActivity
 * (the extras CatalogActivity.startCheckout gives it); the screen picks the member's primary saved
 * address (street, city, postcode), prices the regular shipping for its city and the parcel's weight, asks the order fees
 * and shows the total, which is the items' subtotal plus every fee row (shipping included), all in
 * the card's points.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    private fun digits(text: CharSequence?) = text.toString().filter { it.isDigit() }.toLongOrNull() ?: 0L

    @Test
    fun checkoutPricesShippingToThePrimaryAddress() {
        backend.logInFirstMember()
        // The card detail opens the card's scope and loads the card, then its catalog resolves the
        // catalog repo (as CatalogActivity's view model does) before the checkout starts.
        val activity = openCheckout(listOf(tumblerCartItem(2)))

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
        assertEquals("primary address shown", "Jl. Merdeka 1, Bandung, 40135", address)
        // the shipping row names the parcel's weight: two tumblers of 0.4 kg
        assertTrue("shipping fee row: $rows", rows.any { it.first == "Shipping cost (800 g)" && digits(it.second) > 0 })
        assertEquals(digits(subtotal) + rows.sumOf { digits(it.second) }, digits(total().text))
        // a user sees the address, the recipient, the shipping, each fee row, the subtotal and the total, and the controls
        val feeTexts = (0 until fees().childCount).flatMap { i -> (fees().getChildAt(i) as ViewGroup).let { listOf(it.getChildAt(0), it.getChildAt(1)) } }
        val shown = listOf(R.id.addressText, R.id.etRecipientName, R.id.deliveryInfoText, R.id.totalItemLabelText, R.id.totalFeeText,
            R.id.call, R.id.chat, R.id.continueButton).map { activity.findViewById<View>(it) } + feeTexts
        idleUntil(20_000) { shown.all { it.isShown } }
        assertDrawn(*shown.toTypedArray())
        // "Call us" dials the merchant
        tapLabelled(activity.findViewById<View>(R.id.call).parent as View, activity.getString(R.string.button_call_us))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun aMemberWithoutEmailSeesAMistypedOneMarked() {
        backend.state.run { update("users", byId("users", 1)!!, "email" to null) }
        backend.logInFirstMember()
        val email = openCheckout().findViewById<EditText>(R.id.emailInput)
        assertTrue(idleUntil(20_000) { email.isShown })
        email.setText("ayu@")
        assertTrue("red box", idleUntil { email.background?.let { shadowOf(it).createdFromResId } == R.drawable.bg_box_red })
    }

    @Test
    fun anEmailTypedKeyByKeyStaysInTheFieldWhole() {
        backend.state.run { update("users", byId("users", 1)!!, "email" to null) }
        backend.logInFirstMember()
        val activity = openCheckout()
        val email = activity.findViewById<EditText>(R.id.emailInput)
        assertTrue(idleUntil(20_000) { email.isShown })
        email.requestFocus()
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("ayu@example.com".toCharArray()).forEach {
            activity.dispatchKeyEvent(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("ayu@example.com", email.text.toString())
        assertTrue(email.isShown)
    }
}
