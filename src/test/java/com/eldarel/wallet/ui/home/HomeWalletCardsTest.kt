/*
 * Checks the wallet home of MainActivity under Robolectric against the card rows the BackendServer
 * holds for a logged-in member. The @Before step logs in through the backend, records the member's
 * id and saves the member's profile into the app database. That step must finish before any
 * activity is built. Each test then builds MainActivity and idles the main looper while laying out
 * the window until the card list or the empty state appears. Finally it checks what a user would
 * see with assertDrawn and assertEndsInWindow.
 */
package com.eldarel.wallet.ui.home

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import app.wallet.cardlist2.SelectableAdapter
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A logged-in member opens the app's wallet (MainActivity, main_navigation's start
 * destination HomeWalletFragment) and sees the cards page list the cards the server holds for
 * them: one list item per visible card, each row drawn in the window with the home banner
 * (remote settings) below the list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeWalletCardsTest {
    /**
     * The tests read this backend's state for the expected cards and edit it to set up cases, as
     * the no-cards test does.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /**
     * Set by login; card rows are matched to it by comparing strings, since a row's userId value
     * is only read through toString.
     */
    private var userId = 0

    @Before
    fun login() {
        val api = KoinContextHandler.get().get<WalletApi>()
        val token = backend.logInFirstMember()
        // The !! fails the setup at once if the token maps to no user row.
        userId = backend.state.userForToken(token)!!["id"].toString().toInt()
        // The login keeps the member's profile in the app database, as AuthViewModel does after the OTP.
        val profile = runBlocking { api.getUserProfile() }.body()!!
        // Saved before any activity is built, so the wallet finds the profile as soon as it
        // starts.
        runBlocking { KoinContextHandler.get().get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun walletHomeShowsTheMembersCards() {
        // The expected cards are the member's rows not flagged hidden, each mapped to its
        // program's name with quotes trimmed; only their count is compared below.
        val programs = backend.state.rows("cards")
            .filter { it["userId"]?.toString() == userId.toString() && it["hidden"]?.toString() != "true" }
            .map { backend.state.byId("programs", it["programId"].toString())!!["programName"].toString().trim('"') }
        // With one card or none, a matching count would say little about every card being listed.
        assertTrue("the seed user has more than one card", programs.size > 1)

        // the remote settings (their home banner) as the launcher fetches them
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // Polls up to 400 rounds of idling, laying out and a 20 ms sleep, and stops once the
        // adapter holds at least the expected count; a shortfall is caught by the assertEquals
        // after the loop.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(R.id.cardList)
            activity.window.decorView.let {
                // The window is laid out 4000 px tall, so the list gets room to attach rows for
                // its cards.
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 4000)
            }
            if ((list?.adapter?.itemCount ?: 0) >= programs.size) break
            Thread.sleep(20)
        }
        // The count must match exactly, so an extra item also fails.
        assertEquals(programs.size, list?.adapter?.itemCount)
        // the cards' rows and, below them, the home banner once it has expanded
        val banner = activity.findViewById<View>(R.id.homeBanner)
        // Advances the main looper 100 ms per round until the banner is shown; the extra second
        // afterwards lets its animation run out before the drawn check.
        idleUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); banner.isShown }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Every attached row and the banner's text view must be drawn in a 1080x1920 window;
        // labelled throws if the banner has no such text.
        assertDrawn(*(0 until list!!.childCount).map { list!!.getChildAt(it) }.toTypedArray(), banner.labelled("New: rewards on every visit"))
        assertEndsInWindow(list!!)
    }

    @Test
    fun withNoCardsTheWalletSaysSo() {
        // Removes only this member's card rows, before the activity starts, so the first load
        // already comes back empty.
        backend.state.remove("cards") { it["userId"]?.toString() == userId.toString() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda, so each call looks the view up again once the fragment's layout exists.
        val group = { activity.findViewById<View>(R.id.lyEmptyCard) }
        assertTrue("no empty state", idleUntil {
            // Also waits for a submitted list (currentList not null), so the empty state that is
            // checked follows a finished, empty load and not a list still loading.
            activity.layOut(); (activity.findViewById<RecyclerView>(R.id.cardList)?.adapter as? SelectableAdapter<*>)?.currentList != null && group()?.isShown == true
        })
        assertDrawn(group().labelled(activity.getString(R.string.label_wallet_cards_empty)), group().findViewById(R.id.ivEmptyCard))
    }
}
