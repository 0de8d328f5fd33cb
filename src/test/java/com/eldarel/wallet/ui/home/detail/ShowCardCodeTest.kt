package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 16: on the card's detail the member taps "show code" and sees the card's number to scan. */
@RunWith(RobolectricTestRunner::class)
class ShowCardCodeTest {
    private val backend = BackendServer()

    @Before
    fun logIn() {
        backend.start()
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
        backend.logInFirstMember()
    }

    @After
    fun stop() = backend.stop()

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
