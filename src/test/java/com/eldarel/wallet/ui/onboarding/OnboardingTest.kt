/*
 * Starts AuthenticationActivity on a fresh install and follows its navigation. waitFor polls until
 * the nav host's current fragment is the onboarding page. The test then checks its title, button
 * and pager, and that the onboarded flag is set in shared preferences. Finally it taps "let's
 * start" and waits for the login fragment.
 */
package com.eldarel.wallet.ui.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.authentication.LoginFragment
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.assertEndsInWindow
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** A fresh install opens AuthenticationActivity on the onboarding pages, which mark the user as onboarded; "let's start" leads to the login. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun setUp() {
        // Sets the tsumoro.s3Endpoint system property to the stub backend's base URL before the
        // activity under test is built.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
    }

    @Test
    fun freshInstallShowsOnboardingThenLogin() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val onboarding = waitFor { activity.current() as? OnboardingFragment }
        val texts = texts(onboarding.requireView())
        println("Onboarding screen: $texts")
        assertTrue(texts.contains(activity.getString(R.string.on_board_title_1)))
        assertDrawn(onboarding.requireView().labelled(activity.getString(R.string.on_board_title_1)),
            onboarding.requireView().findViewById(R.id.letsStartButton))
        assertEndsInWindow(onboarding.requireView().findViewById(R.id.viewPager))
        val prefs = (activity.application as TadaApp).sharedPref
        // The flag is read before the button is tapped, so it must already be true while the pages
        // are shown.
        assertTrue(prefs.getBoolean(PrefKey.IS_ONBOARD.toString(), false))

        onboarding.requireView().findViewById<View>(R.id.letsStartButton).performClick()
        val login = waitFor { activity.current() as? LoginFragment }
        assertDrawn(login.requireView().findViewById(R.id.etInput))
    }

    /**
     * Returns the primary navigation fragment of the host in container_fragment, or null while
     * navigation has not settled.
     */
    private fun AuthenticationActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Tries up to 200 times, idling the main looper and sleeping 50 ms between tries, about ten
     * seconds in all, then fails; the return inside let leaves waitFor with the first non-null
     * value.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    /**
     * The same depth-first text walk as elsewhere: hidden views and their children add nothing,
     * and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
