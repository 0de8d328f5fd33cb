package com.eldarel.wallet.ui.home.detail

import android.view.MenuItem
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.HomeWalletFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import stubs.backend.BackendServer
import stubs.backend.str

/**
 * Job 20: from the card's option menu the member hides (or removes) the card and confirms; the
 * server moves the card to the hidden group (or takes it out of the wallet) and the screen goes
 * back to the wallet. (As written, the option popup hides these items; the test selects the item
 * the way the popup's click listener does.)
 */
@RunWith(RobolectricTestRunner::class)
class HideOrRemoveCardTest {
    private val backend = BackendServer()

    @Before
    fun logIn() {
        backend.start()
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
        backend.logInFirstMember()
    }

    @After
    fun stop() = backend.stop()

    private fun card() = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!

    private fun pickAndConfirm(item: Int): com.eldarel.wallet.ui.activities.MainActivity {
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        val select = CardDetailFragment::class.java.getDeclaredMethod("onOptionItemSelected", MenuItem::class.java)
        select.isAccessible = true
        select.invoke(screen, RoboMenuItem(item))
        var dialog: DialogFragment? = null
        idleUntil { dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment; dialog?.view != null }
        dialog!!.requireView().findViewById<Button>(R.id.bPositive).performClick()
        idleUntil { activity.currentScreen() is HomeWalletFragment }
        return activity
    }

    @Test
    fun hidingTheCardMovesItToTheHiddenGroup() {
        val activity = pickAndConfirm(R.id.card_detail_archive)
        assertEquals("true", card().str("hidden"))
        assertTrue(activity.currentScreen() is HomeWalletFragment)
    }

    @Test
    fun removingTheCardTakesItOutOfTheWallet() {
        val activity = pickAndConfirm(R.id.card_detail_remove_card)
        assertNull(card().str("userId"))
        assertTrue(activity.currentScreen() is HomeWalletFragment)
    }
}
