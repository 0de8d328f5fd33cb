package push

import android.content.Intent
import app.subscription2.storeMemberProfile
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.str
import kotlin.concurrent.thread
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A push about a card arrives (through the push service's stand-in, on its own thread, to the
 * app's PushNotificationHandler); the member opens the notification; its deep link opens the app
 * (the launcher screen hands it to the wallet), and the wallet opens that card's detail. A reward or
 * level push is kept in the app's notifications for the screens that show it. An e-voucher's link opens the
 * member's e-voucher, or says it no longer exists when it names none of theirs.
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

    /** Delivers a push whose deep link is [link], opens it through the launcher and the wallet, and opens the e-voucher screen the wallet starts. */
    private fun openVoucherLink(link: String): VoucherActivity {
        // screens already open may have started others: only what this link starts counts
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val push = PushMessage(mapOf(PushMessage.EXTRA_TITLE to "Your e-voucher", PushMessage.EXTRA_ALERT to "An e-voucher for you",
            PushMessage.EXTRA_ACTIONS to """{"^d": "$link"}"""))
        var posted: NotificationInfo? = null
        thread { posted = UAirship.shared().pushManager.deliverPush(push) }.join()
        val opened = UAirship.shared().pushManager.openNotification(posted!!)
        val launcher = Robolectric.buildActivity(AuthenticationActivity::class.java, opened).setup().get()
        var mainIntent: Intent? = null
        idleUntil { mainIntent = generateSequence { shadowOf(launcher).nextStartedActivity }.firstOrNull { it.hasExtra("deep_link") }; mainIntent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        var voucher: Intent? = null
        idleUntil { voucher = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == VoucherActivity::class.java.name }; voucher != null }
        assertNotNull("the wallet opens the e-voucher", voucher)
        return Robolectric.buildActivity(VoucherActivity::class.java, voucher).setup().get()
    }

    @Test
    fun anEVoucherLinkOpensTheMembersEVoucherOrSaysItIsGone() {
        // the member's own Free Latte opens
        val own = openVoucherLink("tsumoro://app.wallet.example/egift/EG-KOPI-25/EV7100000001")
        assertTrue("detail shown", idleUntil { own.findViewById<android.widget.TextView>(R.id.tvEVoucherName)?.text?.toString() == "Free Latte" })
        // a link naming no e-voucher of the member's says it no longer exists and closes
        val gone = RuntimeEnvironment.getApplication().getString(R.string.error_voucher_not_exist)
        val other = openVoucherLink("tsumoro://app.wallet.example/egift/EG-KOPI-25/EV0000000000")
        idleUntil { other.isFinishing && ShadowToast.getTextOfLatestToast() == gone }
        assertEquals(gone, ShadowToast.getTextOfLatestToast())
        assertTrue("the screen closes", other.isFinishing)
    }

    @Test
    fun aPushLinkedToTheBareCardOrEgiftKeyIsShown() {
        for (link in listOf("card", "egift")) {
            val push = PushMessage(mapOf(PushMessage.EXTRA_TITLE to "Your wallet", PushMessage.EXTRA_ALERT to "See what is new",
                PushMessage.EXTRA_ACTIONS to """{"^d": "$link"}"""))
            var posted: NotificationInfo? = null
            thread { posted = UAirship.shared().pushManager.deliverPush(push) }.join()
            assertNotNull("the push linked to \"$link\" is shown", posted)
        }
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
