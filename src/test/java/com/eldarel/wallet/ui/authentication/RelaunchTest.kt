/*
 * Checks where the launcher AuthenticationActivity sends each kind of user, using the intent it
 * starts. Every test begins with a token stored in sharedPref, so the launcher sees a signed-in
 * user unless a test replaces the token. The single-card case logs in through WalletApi and stores
 * what login returns before building MainActivity from the launcher's intent. The revoked-session
 * case drives a wallet refresh and then drains started intents to find the login screen.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Intent
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.activities.MaintenanceActivity
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.wallet.openHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** The launcher sends a logged-in user straight to the wallet (or into the one card the server assigned
 * at login), and everyone to maintenance while the server says so; a session the server no longer accepts ends on the login. */
@RunWith(RobolectricTestRunner::class)
class RelaunchTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun setUp() {
        // JUnit runs this inside the rule, so the server is already running.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
        (RuntimeEnvironment.getApplication() as TadaApp).sharedPref.edit(commit = true) {
            putString(PrefKey.TokenJWT.toString(), "stored-token")
        }
    }

    /**
     * launcherStarts gives the class name of the first started intent, or null if nothing started
     * in time, which fails the assert.
     */
    @Test
    fun storedTokenOpensTheWallet() = assertEquals(MainActivity::class.java.name, launcherStarts())

    @Test
    fun maintenanceOpensTheMaintenanceScreen() {
        // Maintenance is switched on before the launcher is built, so the launcher's first
        // decision already sees it.
        backend.setMaintenance(true)
        assertEquals(MaintenanceActivity::class.java.name, launcherStarts())
    }

    @Test
    fun aMemberWithOneAssignedCardReopensInThatCard() {
        // member 2's login answer assigns a single card; the login stores it with the token (AuthViewModel.verifyOtp)
        val api = KoinContextHandler.get().get<WalletApi>()
        // Asking for an OTP makes the backend create a code, which it keys by the number with the
        // 62 prefix that lastOtp reads next.
        runBlocking { api.otpRequest(request = WalletCheckRequest(phoneNumber = "81200000002", countryCode = "ID")) }
        val login = runBlocking { api.loginUser(request = LoginWalletRequest(phoneNumber = "81200000002",
            token = backend.lastOtp("6281200000002")!!, countryCode = "ID")) }.body()!!
        (RuntimeEnvironment.getApplication() as TadaApp).sharedPref.edit(commit = true) {
            // Both the token and singleCard are stored, as a login through the screens would store
            // them, before MainActivity is built.
            putString(PrefKey.TokenJWT.toString(), login.token)
            putString(PrefKey.SingleCard.toString(), login.singleCard)
        }

        // MainActivity gets the launcher's own intent, so any extras the launcher adds reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, launcherIntent()).setup().get()
        var screen: CardDetailFragment? = null
        // The wait lasts until the current screen is a CardDetailFragment whose toolbar title is
        // filled in.
        idleUntil { main.layOut(); screen = main.currentScreen() as? CardDetailFragment; screen?.view != null && !screen!!.binding.toolbarTitleText.text.isNullOrBlank() }
        val card = backend.state.find("cards") { it.str("no") == login.singleCard }!!
        // The title must be the program name of the card's program, found through the card's
        // programId.
        assertEquals(backend.state.byId("programs", card.str("programId"))!!.str("programName"), screen!!.binding.toolbarTitleText.text.toString())
    }

    @Test
    fun aTokenTheServerRefusesOnAWalletPullEndsOnTheLogin() {
        // the member is on the wallet; then the server ends the session, and the member pulls the wallet
        val token = backend.logInFirstMember()
        val main = openHome()
        // The token is revoked only after the wallet has opened, so only the refresh meets the
        // refusal.
        backend.state.revokeToken(token)
        val pull = main.findViewById<RecyclerView>(R.id.cardList).parent as SwipeRefreshLayout
        // what the finished swipe calls
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // generateSequence drains all started intents until none are left; each intent taken is
        // gone, and the result is true once one targets AuthenticationActivity.
        val login = idleUntil { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == AuthenticationActivity::class.java.name } }
        assertTrue("the login screen opens", login)
        // The refused session must also remove the stored token.
        assertNull((main.application as TadaApp).sharedPref.getString(PrefKey.TokenJWT.toString(), null))
    }

    private fun launcherStarts(): String? = launcherIntent()?.component?.className

    /**
     * Builds a fresh launcher and polls up to 200 times, 50 ms apart, for its first started
     * intent; it returns null on timeout.
     */
    private fun launcherIntent(): Intent? {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
