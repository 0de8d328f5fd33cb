package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.str

/**
 * Job 15: from the wallet, the member taps a card and its detail opens: the card's name in the
 * toolbar and its sections (the card menu with its History button) built from the server's card.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCardDetailTest {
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
    fun tappingACardInTheWalletOpensItsDetail() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!.str("programName")

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        idleUntil { activity.layOut(); "History" in texts(screen.view) }

        assertEquals(program, screen.binding.tvToolbarTitle.text.toString())
        assertTrue("card menu shown: ${texts(screen.view)}", "History" in texts(screen.view))
    }
}
