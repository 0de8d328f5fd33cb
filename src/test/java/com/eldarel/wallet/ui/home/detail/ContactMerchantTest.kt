/*
 * Two Robolectric tests open the first card from the wallet against the stub backend, press one of
 * its contact actions and check the intent the activity then starts. The expected phone number is
 * read from the backend's state, while the chat test first registers a WhatsApp conversation
 * activity on the fake package manager so an https-handling app exists.
 */
package com.eldarel.wallet.ui.home.detail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** On the card's detail the member taps Contact and the phone dialer opens on the merchant's number; Chat with us opens the merchant's chat. */
@RunWith(RobolectricTestRunner::class)
class ContactMerchantTest {
    private val backend = BackendServer()

    /**
     * The rule runs the stub backend for each test with a member already logged in.
     */
    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun contactDialsTheMerchant() {
        // Follows card to program to merchant in the backend's state, so the expected number
        // matches whatever the stub serves.
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!
        val phone = backend.state.byId("merchants", program.str("merchantId"))!!.str("phone")

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        // Lays the activity out on each poll, so isShown reflects the button after layout.
        idleUntil { activity.layOut(); screen.binding.bContact.isShown }
        assertDrawn(screen.binding.bContact)
        screen.binding.bContact.performClick()

        // The intent the Contact button started, taken from the activity's shadow.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())
    }

    @Test
    fun chatOpensTheMerchantsWhatsapp() {
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        shadowOf(activity.packageManager).addActivityIfNotPresent(whatsapp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(whatsapp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        idleUntil { activity.layOut(); "Chat with us" in texts(screen.view) }
        assertDrawn(screen.requireView().labelled("Chat with us"))
        activity.tapCardButton(screen, "Chat with us")

        val chat = shadowOf(activity).nextStartedActivity
        // The chat link carries a fixed number, not one read from the backend's state.
        assertEquals("https://api.whatsapp.com/send?phone=+6281255501010", chat.data.toString())
    }
}
