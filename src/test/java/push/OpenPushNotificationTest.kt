package push

import android.content.Intent
import app.subscription2.storeMemberProfile
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.str
import kotlin.concurrent.thread
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 12: a push about a card arrives (through the push service's stand-in, on its own thread, to the
 * app's PushNotificationHandler); the member opens the notification; its deep link opens the app
 * (the launcher screen hands it to the wallet), and the wallet opens that card's detail. A reward or
 * level push is kept in the app's notifications for the screens that show it.
 */
@RunWith(RobolectricTestRunner::class)
class OpenPushNotificationTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Before
    fun logIn() {
        storeMemberProfile()
    }

    @Test
    fun openingACardPushOpensThatCard() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!.str("programName")
        val link = "tsumoro://app.wallet.example/card/$FIRST_CARD/${card.str("walletId")}"
        val push = PushMessage(mapOf(
            PushMessage.EXTRA_TITLE to "Points added",
            PushMessage.EXTRA_ALERT to "Your card got 50 points",
            PushMessage.EXTRA_ACTIONS to """{"^d": "$link"}"""))

        var posted: NotificationInfo? = null
        thread { posted = UAirship.shared().pushManager.deliverPush(push) }.join()
        assertNotNull("the push is shown as a notification", posted)

        // the member taps it: the push service runs its deep-link action
        val opened: Intent? = UAirship.shared().pushManager.openNotification(posted!!)
        assertEquals(link, opened?.dataString)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started?.component?.className ?: resolve(started))
        val launcher = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        var mainIntent: Intent? = null
        idleUntil { mainIntent = shadowOf(launcher).nextStartedActivity; mainIntent != null }
        assertEquals("the launcher hands the link to the wallet", link, mainIntent?.getStringExtra("deep_link"))

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        var screen: CardDetailFragment? = null
        idleUntil {
            main.layOut()
            screen = main.currentScreen() as? CardDetailFragment
            screen?.view != null && screen?.viewModel?.cardDetailState?.value != null
        }
        assertNotNull("the card's detail opens, loaded", screen?.viewModel?.cardDetailState?.value)
        assertEquals("the card's program shown", program, main.findViewById<android.widget.TextView>(com.eldarel.tsumoro.R.id.tvToolbarTitle).text.toString())
    }

    @Test
    fun aLevelUpPushIsKeptForTheLevelScreen() {
        val body = """{"level":"Gold"}"""
        val push = PushMessage(mapOf(PushMessage.EXTRA_TITLE to "Level up", PushMessage.EXTRA_ALERT to "You reached Gold",
            PushNotificationHandler.LevelUpModalMessage to body))
        thread { UAirship.shared().pushManager.deliverPush(push) }.join()

        var stored: List<NotificationBroadcast>? = null
        KoinContextHandler.get().get<AppDatabase>().getNotificationDao().observeAll().observeForever { stored = it }
        idleUntil { stored?.any { it.type == PushNotificationHandler.LEVEL_UP } == true }
        val row = stored!!.single { it.type == PushNotificationHandler.LEVEL_UP }
        assertEquals("Level up", row.title)
        assertEquals("the modal's data is the stored message", body, row.message)
    }

    /** The activity the system picks for an implicit intent (the manifest's deep-link filter). */
    private fun resolve(intent: Intent?) = intent?.let { RuntimeEnvironment.getApplication().packageManager.resolveActivity(it, 0)?.activityInfo?.name }
}
