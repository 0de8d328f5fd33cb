package com.eldarel.wallet.ui.home.detail.perk.detail

import android.widget.TextView
import androidx.navigation.Navigation
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import perks.BrowsePrivilegesTest
import perks.perkRows
import stubs.backend.BackendServer
import org.junit.Rule

/**
 * Open a perk from the card's privileges and claim it. Tapping the perk's row opens
 * PerkDetailActivity with the perk and the member's level; an unclaimed perk opens on its detail
 * screen; "continue" posts the claim and the confirmation screen names the perk and its reward.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimPerkTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** Taps the perk [title] in the card's privileges; returns the perk's screen it opens. */
    private fun openPerk(title: String): PerkDetailActivity {
        backend.logInFirstMember()
        val privileges = Robolectric.buildActivity(BrowsePrivilegesTest.Host::class.java).setup().get()
        val list = { privileges.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        perkRows(list()!!).first { it.first == title }.third.performClick()
        val intent = shadowOf(privileges).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun claimsAPerkAndShowsTheConfirmation() {
        val activity = openPerk("Birthday Brew")
        val nav = { Navigation.findNavController(activity, R.id.container_fragment) }
        idleUntil { runCatching { nav().currentDestination?.id }.getOrNull() != null }
        assertEquals(R.id.perkDetailMainFragment, nav().currentDestination?.id)
        // its name, the pages under it (the description) and "continue" are seen
        idleUntil { activity.layOut(); activity.findViewById<View>(R.id.copyButton) != null }
        assertDrawn(activity.findViewById(R.id.programNameText), activity.findViewById(R.id.viewPager), activity.findViewById(R.id.bContinue))
        // a perk with no referral link has no link to copy
        assertFalse("copy shown", activity.findViewById<View>(R.id.copyButton).isShown)

        activity.findViewById<android.view.View>(R.id.bContinue).performClick()
        idleUntil { nav().currentDestination?.id == R.id.confirmationFragment }
        assertEquals(R.id.confirmationFragment, nav().currentDestination?.id)
        idleUntil { activity.findViewById<TextView>(R.id.tvProgramName)?.text?.isNotEmpty() == true }
        assertEquals("Birthday Brew", activity.findViewById<TextView>(R.id.tvProgramName).text.toString())
        assertEquals(activity.getString(R.string.label_perks_e_voucher, "Free Latte"), activity.findViewById<TextView>(R.id.tvPerkMessage).text.toString())
        assertDrawn(activity.findViewById(R.id.tvProgramName), activity.findViewById(R.id.tvPerkMessage), activity.findViewById(R.id.bOk))
    }

    @Test
    fun aPerkForAnotherLevelNamesThatLevel() {
        // Birthday Brew for Gold members only; the member is Silver
        backend.state.update("perks", backend.state.byId("perks", 41)!!, "levels" to listOf("Gold"))
        val activity = openPerk("Birthday Brew")
        val info = { activity.findViewById<TextView>(R.id.tvLevelInfo) }
        idleUntil { info()?.isShown == true }
        assertEquals(activity.getString(R.string.label_become_premium_member_to_enjoy_offer, "Gold"), info().text.toString())
        assertDrawn(info())
    }
}
