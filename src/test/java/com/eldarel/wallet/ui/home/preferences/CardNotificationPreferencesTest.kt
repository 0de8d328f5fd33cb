package com.eldarel.wallet.ui.home.preferences

import android.view.View
import android.widget.TextView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.activities.NotificationPreferenceActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.str
import app.wallet.api.WalletApi
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A card's notification preferences. The card menu opens NotificationPreferenceActivity for
 * the card's customer; its screen shows each channel's frequency as the preference service has it,
 * the member picks another one and leaving the screen saves it: opened again, the screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CardNotificationPreferencesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun start() {
        // the app's default: the preference service at the backend's own base URL
        System.setProperty("tsumoro.notifBaseUrl", backend.baseUrl())
        backend.logInFirstMember()
    }

    private fun checkedTag(group: ChipGroup): Any? = group.findViewById<Chip>(group.checkedChipId)?.tag

    /** The customer id the card menu opens the screen for: the card detail's loyalty.customer.id. */
    private fun customerOf(card: String) = runBlocking { KoinContextHandler.get().get<WalletApi>().getCardDetail(number = card) }.body()!!.loyalty.customer!!.id!!

    @Test
    fun picksAWeeklyEmailAndKeepsIt() {
        val kopi = customerOf("2042000100000001")
        val intent = NotificationPreferenceActivity.createIntent(RuntimeEnvironment.getApplication(), "Kopi Senja", kopi)
        val first = Robolectric.buildActivity(NotificationPreferenceActivity::class.java, intent).setup()
        val email = first.get().findViewById<ChipGroup>(R.id.emailGroup)
        val sms = first.get().findViewById<ChipGroup>(R.id.smsGroup)
        idleUntil { checkedTag(email) != null && checkedTag(sms) != null }
        assertEquals(4, email.childCount)
        assertEquals("DEFAULT", checkedTag(email))
        assertEquals("UNSUBSCRIBE", checkedTag(sms))
        // the card's brand, and each channel's choices under the channel's name
        val screen = first.get()
        fun labelled(text: Int) = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, screen.getString(text), View.FIND_VIEWS_WITH_TEXT) }.single()
        assertDrawn(screen.findViewById(R.id.brandText), labelled(R.string.email), email, labelled(R.string.label_notification_push),
            screen.findViewById(R.id.pushNotificationGroup), labelled(R.string.label_notification_sms), sms)

        email.findViewWithTag<Chip>("MAX_1_PER_WEEK").performClick()
        // tapped again, the chosen frequency stays chosen (the service keeps it)
        email.findViewWithTag<Chip>("MAX_1_PER_WEEK").performClick()
        assertEquals("MAX_1_PER_WEEK", checkedTag(email))
        // leaving the screen saves; closing it does not cancel the save
        first.pause().stop().destroy()
        idleUntil { backend.state.find("notificationPrefs") { it.str("status") == "$kopi" }?.str("email") == "MAX_1_PER_WEEK" }

        val again = Robolectric.buildActivity(NotificationPreferenceActivity::class.java, intent).setup()
        val emailAgain = again.get().findViewById<ChipGroup>(R.id.emailGroup)
        idleUntil { checkedTag(emailAgain) != null }
        assertEquals("MAX_1_PER_WEEK", checkedTag(emailAgain))
        assertTrue(again.get().findViewById<ChipGroup>(R.id.pushNotificationGroup).findViewWithTag<Chip>("DEFAULT").isChecked)

        // the member's other card (Pena) is another customer: its screen keeps its own settings
        val pena = NotificationPreferenceActivity.createIntent(RuntimeEnvironment.getApplication(), "Pena", customerOf("2042000100000002"))
        val penaEmail = Robolectric.buildActivity(NotificationPreferenceActivity::class.java, pena).setup().get().findViewById<ChipGroup>(R.id.emailGroup)
        idleUntil { checkedTag(penaEmail) != null }
        assertEquals("DEFAULT", checkedTag(penaEmail))
    }

    @Test
    fun opensWithoutABrand() {
        // createIntent takes a nullable brand: the screen opens with an empty brand name
        val intent = NotificationPreferenceActivity.createIntent(RuntimeEnvironment.getApplication(), null, customerOf("2042000100000001"))
        val screen = Robolectric.buildActivity(NotificationPreferenceActivity::class.java, intent).setup().get()
        val email = screen.findViewById<ChipGroup>(R.id.emailGroup)
        idleUntil { checkedTag(email) != null }
        assertEquals("", screen.findViewById<TextView>(R.id.brandText).text.toString())
    }
}
