package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Job 16: on the card's detail the member taps "show code" and sees the card's number to scan. */
@RunWith(RobolectricTestRunner::class)
class ShowCardCodeTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun showCodeOpensTheCardsNumber() {
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        screen.binding.bShowCode.performClick()

        idleUntil { activity.layOut(); activity.currentScreen() is BarcodeNumberFragment }
        val code = activity.currentScreen() as BarcodeNumberFragment
        idleUntil { activity.layOut(); texts(code.view).any { it.replace(" ", "") == FIRST_CARD } }
        assertTrue("number shown: ${texts(code.view)}", texts(code.view).any { it.replace(" ", "") == FIRST_CARD })
    }
}
