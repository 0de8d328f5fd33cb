package com.eldarel.wallet.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 1: a fresh install opens the authentication graph on the onboarding pages, which mark the user as onboarded. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /** Hosts the authentication graph the way AuthenticationActivity does for a user who is not onboarded. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container_fragment })
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.authentication_navigation)
            graph.startDestination = R.id.onboardingFragment
            host.navController.setGraph(graph, null)
        }
    }

    @Test
    fun freshInstallShowsOnboarding() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = texts(activity.window.decorView)
        println("Onboarding screen: $texts")
        assertTrue(texts.contains(activity.getString(R.string.on_board_title_1)))
        val prefs = (activity.application as TadaApp).sharedPref
        assertTrue(prefs.getBoolean(PrefKey.IS_ONBOARD.toString(), false))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
