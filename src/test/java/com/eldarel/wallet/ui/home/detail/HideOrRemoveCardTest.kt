package com.eldarel.wallet.ui.home.detail

import android.view.MenuItem
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.eldarel.tsumoro.R
import app.subscription2.storeMemberProfile
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * From the card's option menu the member hides (or removes) the card and confirms; the
 * server moves the card to the hidden group (or takes it out of the wallet). (As written, the
 * option popup hides these items; the test selects the item the way the popup's click listener
 * does. On success the screen calls back, which on the card detail MainActivity answers with its
 * "press back again to exit" toast.)
 */
@RunWith(RobolectricTestRunner::class)
class HideOrRemoveCardTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private fun card() = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!

    private fun pickAndConfirm(item: Int, screen: CardDetailFragment = openCardFromWallet(FIRST_CARD).second, done: () -> Boolean) {
        val select = CardDetailFragment::class.java.getDeclaredMethod("onOptionItemSelected", MenuItem::class.java)
        select.isAccessible = true
        select.invoke(screen, RoboMenuItem(item))
        var dialog: DialogFragment? = null
        idleUntil { dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment; dialog?.view != null }
        // what it asks, and the button that confirms, drawn
        assertDrawn(dialog!!.requireView().findViewById(R.id.tvTitle), dialog!!.requireView().findViewById(R.id.tvContent), dialog!!.requireView().findViewById(R.id.bPositive))
        dialog!!.requireView().findViewById<Button>(R.id.bPositive).performClick()
        idleUntil(done = done)
    }

    @Test
    fun hidingTheCardMovesItToTheHiddenGroup() {
        pickAndConfirm(R.id.card_detail_archive) { card().str("hidden") == "true" }
        assertEquals("true", card().str("hidden"))
    }

    @Test
    fun removingTheCardTakesItOutOfTheWallet() {
        pickAndConfirm(R.id.card_detail_remove_card) { card().str("userId") == null }
        assertNull(card().str("userId"))
    }

    /** A member with a single card lands on it from the wallet; removing it there takes out that card. */
    @Test
    fun removingTheOnlyCardOpenedFromTheWalletTakesItOut() {
        backend.logInMember("81200000002")
        storeMemberProfile()
        val only = { backend.state.find("cards") { it.str("no") == "2042000200000001" }!! }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var screen: CardDetailFragment? = null
        idleUntil(30_000) { activity.layOut(); screen = activity.currentScreen() as? CardDetailFragment; screen?.view != null && screen!!.settled() }
        pickAndConfirm(R.id.card_detail_remove_card, screen!!) { only().str("userId") == null }
        assertNull(only().str("userId"))
    }
}
