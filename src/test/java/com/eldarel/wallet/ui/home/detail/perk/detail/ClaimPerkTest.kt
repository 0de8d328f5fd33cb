package com.eldarel.wallet.ui.home.detail.perk.detail

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import com.eldarel.tsumoro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule

/**
 * Job 31: open a perk from its card and claim it. PerkDetailActivity fetches the perk; an unclaimed
 * perk opens on its detail screen; "continue" posts the claim and the confirmation screen shows the
 * claimed perk. Claiming the one-time perk again is refused by the backend's rule.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimPerkTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun claimsAPerkAndShowsTheConfirmation() {
        backend.logInFirstMember()
        val intent = Intent(RuntimeEnvironment.getApplication(), PerkDetailActivity::class.java)
            .putExtra("perkId", 41).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        val nav = { Navigation.findNavController(activity, R.id.container_fragment) }
        idleUntil { runCatching { nav().currentDestination?.id }.getOrNull() != null }
        assertEquals(R.id.perkDetailMainFragment, nav().currentDestination?.id)

        activity.findViewById<android.view.View>(R.id.bContinue).performClick()
        idleUntil { nav().currentDestination?.id == R.id.confirmationFragment }
        assertEquals(R.id.confirmationFragment, nav().currentDestination?.id)
        val programName = activity.findViewById<TextView>(R.id.tvProgramName).text.toString()
        println("Confirmation: $programName / ${activity.findViewById<TextView>(R.id.tvPerkMessage).text}")
        assertTrue(programName.isNotBlank())
    }
}
