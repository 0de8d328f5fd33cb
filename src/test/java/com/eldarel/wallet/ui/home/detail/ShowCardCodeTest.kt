/*
 * The test opens the first card, taps "show code" and waits for the barcode screen. It then checks
 * that the card number appears, ignoring spaces, and that the QR and barcode images are at least a
 * set number of dp, converted to pixels by the screen density.
 */
package com.eldarel.wallet.ui.home.detail

import android.widget.ImageView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** On the card's detail the member taps "show code" and sees the card's number to scan. */
@RunWith(RobolectricTestRunner::class)
class ShowCardCodeTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun showCodeOpensTheCardsNumber() {
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        assertDrawn(screen.binding.bShowCode)
        screen.binding.bShowCode.performClick()

        idleUntil { activity.layOut(); activity.currentScreen() is BarcodeNumberFragment }
        val code = activity.currentScreen() as BarcodeNumberFragment
        // Spaces are stripped because the number may be shown in groups.
        idleUntil { activity.layOut(); texts(code.view).any { it.replace(" ", "") == FIRST_CARD } }
        assertTrue("number shown: ${texts(code.view)}", texts(code.view).any { it.replace(" ", "") == FIRST_CARD })
        assertDrawn(code.requireView().findViewById(R.id.tvCardNumber), code.requireView().findViewById(R.id.bClose))

        // the QR and the barcode are drawn big enough to scan (not at their few modules' size)
        val dp = activity.resources.displayMetrics.density
        fun drawn(id: Int) = code.requireView().findViewById<ImageView>(id).drawable
        // The images may be set after the screen appears, so the test waits for both.
        idleUntil { activity.layOut(); drawn(R.id.ivQRCode) != null && drawn(R.id.ivBarcode) != null }
        // At density 2.0 the QR must be at least 300 px wide, and the barcode at least 400 px wide
        // and 96 px high.
        assertTrue("QR ${drawn(R.id.ivQRCode).intrinsicWidth}px", drawn(R.id.ivQRCode).intrinsicWidth >= 150 * dp)
        assertTrue("barcode ${drawn(R.id.ivBarcode).intrinsicWidth}x${drawn(R.id.ivBarcode).intrinsicHeight}px", drawn(R.id.ivBarcode).intrinsicWidth >= 200 * dp && drawn(R.id.ivBarcode).intrinsicHeight >= 48 * dp)
    }
}
