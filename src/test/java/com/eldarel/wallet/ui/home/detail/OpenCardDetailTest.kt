package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.tsumoro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 15: from the wallet, the member taps a card and its detail opens: the card's name in the
 * toolbar and its sections (the card menu with its History button) built from the server's card.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCardDetailTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun tappingACardInTheWalletOpensItsDetail() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!.str("programName")

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        idleUntil { activity.layOut(); "History" in texts(screen.view) }

        assertEquals(program, screen.binding.tvToolbarTitle.text.toString())
        assertEquals("card menu shown once: ${texts(screen.view)}", 1, texts(screen.view).count { it == "History" })
        assertFalse("no error toast", ShadowToast.showedToast(activity.getString(R.string.something_went_wrong)))

        // back to the wallet, then the same card again: it opens again (its card scope is reused)
        activity.onBackPressed()
        val (_, again) = openCardFromWallet(FIRST_CARD)
        assertEquals(program, again.binding.tvToolbarTitle.text.toString())
    }
}
