package com.eldarel.wallet.ui.common.web

import android.content.Intent
import android.os.Environment
import android.os.Looper
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.FragmentProfileBinding
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.profile.LogOutTest
import com.eldarel.wallet.ui.profile.ProfileFragment
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.BackendServer
import java.time.Duration
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Help and feedback. The profile's Contact us holds the remote settings' contacts (fetched as
 * the launcher does): its call row dials their number. "Give us feedback" asks Instabug (started by
 * TadaApp) for its welcome message, which opens Instabug's onboarding screen over the app.
 */
@RunWith(RobolectricTestRunner::class)
class GiveFeedbackTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun giveUsFeedbackOpensInstabugsWelcome() {
        backend.logInFirstMember()
        assertTrue("Instabug started with the app", idleUntil { Instabug.isEnabled() })
        // A device as Instabug expects it: storage mounted (it pauses itself under 50 MB free) and a clock
        // past boot (it ignores an activity resumed within 300 ms of elapsed time 0).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val main = Robolectric.buildActivity(LogOutTest.Host::class.java).setup().get()
        var profile: ProfileFragment? = null
        idleUntil { profile = main.supportFragmentManager.findFragmentById(R.id.container_fragment)?.childFragmentManager?.primaryNavigationFragment as? ProfileFragment; profile?.view != null }
        FragmentProfileBinding.bind(profile!!.requireView()).run { assertDrawn(ntvContactCall, giveUsFeedbackButton) }
        FragmentProfileBinding.bind(profile!!.requireView()).ntvContactCall.performClick()
        assertEquals("tel:+62215550100", shadowOf(main).nextStartedActivity?.dataString)
        FragmentProfileBinding.bind(profile!!.requireView()).giveUsFeedbackButton.performClick()

        var opened: Intent? = null
        idleUntil { opened = shadowOf(main).nextStartedActivity; opened != null }
        println("Feedback opened: $opened")
        assertEquals(OnboardingActivity::class.java.name, opened?.component?.className)
    }
}
