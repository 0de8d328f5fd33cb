/*
 * Drives a logged-in member through logging out, then checks what a second member sees, with
 * Robolectric against a local BackendServer. The rule and setUp prepare the app first: the backend
 * runs with a member logged in, the app's endpoint setting points at it, onboarding is marked done
 * and the member's profile is stored. The test then goes from My vouchers back to the wallet home,
 * taps the profile button and Log out, and confirms the dialog. It checks that
 * AuthenticationActivity was started and the JWT preference cleared. Finally it logs a second
 * member in and builds a fresh MainActivity, polling with waitFor between steps.
 */
package com.eldarel.wallet.ui.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.subscription2.giveFitHubCard
import app.subscription2.storeMemberProfile
import app.wallet.cardlist2.SelectableAdapter
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInMember
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.wallet.VoucherListFragment
import com.eldarel.wallet.ui.home.wallet.openMyVouchers
import com.eldarel.wallet.ui.home.wallet.visibleVouchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A logged-in user opens the profile from the wallet home, taps log out and confirms; the
 * stored token is gone and the login (AuthenticationActivity) opens. Another member logging in next
 * sees only their own wallet.
 */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    /** Hosts main_navigation on the profile destination (other areas' tests open the profile screens with it). */
    class Host : BaseActivity() {
        /**
         * The theme is set before super.onCreate, and a FrameLayout with the container id holds
         * the NavHostFragment.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container_fragment })
            val host = NavHostFragment()
            // commitNow runs the transaction at once, so host.navController is ready when the
            // graph is inflated on the next line.
            supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.main_navigation)
            // The start destination is changed before setGraph, because setGraph opens whatever
            // the start destination is at that moment; changing it afterwards would not move the
            // screen already shown.
            graph.startDestination = R.id.profileFragment
            host.navController.setGraph(graph, null)
        }
    }

    /**
     * One BackendServer per test instance; the rule, setUp and the assertions all use this same
     * server.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Before
    fun setUp() {
        // JUnit runs @Before inside the rule, so the server is already up and baseUrl() is valid
        // here.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
        (RuntimeEnvironment.getApplication() as TadaApp).sharedPref.edit(commit = true) {
            putBoolean(PrefKey.IS_ONBOARD.toString(), true)
        }
        storeMemberProfile()
    }

    @Test
    fun logOutFromTheProfileOpensTheLogin() {
        // the member's vouchers listed on My vouchers, then the wallet home, its profile button
        val (activity, _) = openMyVouchers()
        // Back leaves My vouchers for the wallet home, where btProfile lives.
        activity.onBackPressed()
        waitFor { activity.findViewById<View>(R.id.btProfile) }.performClick()
        val profile = waitFor { activity.currentScreen() as? ProfileFragment }
        assertDrawn(profile.requireView().labelled("Log out"))
        tapLabelled(profile.requireView(), "Log out")
        ShadowLooper.idleMainLooper()
        // The confirmation may be either the AppCompat or the framework AlertDialog, so both are
        // matched; anything else, including no dialog at all, fails with the dialog in the
        // message.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no log-out confirmation shown: $dialog")
        }

        // Each nextStartedActivity call removes one recorded intent, so intents for other
        // activities are used up and polling goes on until the login's intent appears.
        val started = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == AuthenticationActivity::class.java.name } }
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        assertNull((activity.application as TadaApp).sharedPref.getString(PrefKey.TokenJWT.toString(), null))

        // another member (two cards, no vouchers) logs in on the same phone: My vouchers lists none of the first member's
        backend.giveFitHubCard(2, "2042000100000032")
        backend.logInMember("81200000002")
        storeMemberProfile()
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { next.findViewById<View>(R.id.btMyVoucher) }.performClick()
        val vouchers = { (next.currentScreen() as? VoucherListFragment)?.view }
        // Waits until the voucher adapter has a submitted list and the empty-state view is shown;
        // layOut runs on each round before the check.
        idleUntil {
            next.layOut(); (vouchers()?.findViewById<RecyclerView>(R.id.voucherList)?.adapter as? SelectableAdapter<*>)?.currentList != null &&
                vouchers()!!.findViewById<View>(R.id.lytEmptyState).isShown
        }
        val listed = texts(vouchers())
        // Passes only if no voucher name from visibleVouchers(1) appears among the texts shown on
        // My vouchers.
        assertTrue("listed: $listed", backend.state.visibleVouchers(1).none { it.str("name") in listed })
    }

    /**
     * Polls up to 200 rounds, 50 ms apart. Each round first idles the main looper so posted UI
     * work runs, then returns the first non-null value from get; repeat is inline, so the return
     * leaves waitFor itself. It throws "timed out" if get never answers.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
