/*
 * Drives the card detail's mission list in Robolectric against the stub backend, which the rule
 * logs in before the test starts. It books two purchases on the first card, opens that card from
 * the wallet and waits for the mission list fragment. It then taps the period and year pickers and
 * reads each mission's progress text, and finally opens one mission and checks its detail. Every
 * step waits in idleUntil, which runs the main looper and lays the activity out again, because the
 * backend answers on its own threads.
 */
package com.eldarel.wallet.ui.home.detail.mission

import android.view.View
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.FragmentMissionDetailBinding
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import mission.MissionListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.book
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The card's missions of this month are listed on its detail with how far the member got
 * (two visits of the three of "Visit 3 times"); a mission opens its detail with the reached
 * amount, the target and the reward. Another cycle and another year can be picked, and their
 * periods.
 */
@RunWith(RobolectricTestRunner::class)
class TrackMissionsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun theCardsMissionsShowTheirProgress() {
        // two purchases this month at a Kopi Senja store
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        backend.state.book(card, "earn", 45000.0, 450.0, "Purchase at Kopi Senja Dago", 1)
        // The card is looked up again, so both bookings go to the same first card, each with its
        // own amounts and description.
        backend.state.book(backend.state.find("cards") { it.str("no") == FIRST_CARD }!!, "earn", 60000.0, 600.0, "Purchase at Kopi Senja Menteng", 2)

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: View? = null
        // The fragment's view is read again on each pass because it may not exist yet on the first
        // one; a row starting with "Spend" shows that the list has loaded.
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<MissionListFragment>().firstOrNull()?.view
            texts(section).any { it.startsWith("Spend") }
        }
        val rows = texts(section)
        // A row reads "title: reached / target", so the two bookings make the three-visit mission
        // read 2 / 3.
        assertTrue("missions listed: $rows", "Visit 3 times: 2 / 3" in rows)
        assertTrue("missions listed: $rows", rows.any { it.startsWith("Spend Rp200.000: ") })

        // findViewsWithText also matches labels that only contain the text, so the exact compare
        // picks the label itself; first throws if no label matches.
        fun tap(text: String) = ArrayList<View>().also { section!!.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as android.widget.TextView).text.toString() == text }.performClick()
        tap("Quarterly")
        assertTrue("this quarter's missions", idleUntil { activity.layOut(); "Visit 10 times a quarter: 2 / 10" in texts(section) })
        tap("2025")
        // In 2025 the quarter first shows 0 / 10; this wait's result is not asserted.
        idleUntil { activity.layOut(); "Visit 10 times a quarter: 0 / 10" in texts(section) }
        tap("Q2")
        assertTrue("2025's second quarter: ${texts(section)}", idleUntil { activity.layOut(); "Visit 10 times a quarter: 1 / 10" in texts(section) })
        // The current year comes from the device calendar, so going back to it does not depend on
        // when the test runs.
        tap(java.util.Calendar.getInstance()[java.util.Calendar.YEAR].toString())
        tap("Monthly")
        idleUntil { activity.layOut(); "Visit 3 times: 2 / 3" in texts(section) }

        val visit = ArrayList<View>().also { section!!.findViewsWithText(it, "Visit 3 times: 2 / 3", View.FIND_VIEWS_WITH_TEXT) }.first()
        visit.performClick()
        var detail: FragmentMissionDetailBinding? = null
        idleUntil {
            activity.layOut()
            // The binding is rebuilt from whatever screen is current, and stays null until the
            // mission detail fragment is on top.
            detail = (activity.currentScreen() as? MissionDetailFragment)?.view?.let { FragmentMissionDetailBinding.bind(it) }
            detail?.titleText?.text?.isNotBlank() == true
        }
        assertEquals("Visit 3 times", detail!!.titleText.text.toString())
        assertEquals("2 visits", detail!!.achieveText.text.toString())
        // periodText holds the target (3 visits), and achieveText holds the reached count.
        assertEquals("3 visits", detail!!.periodText.text.toString())
        assertTrue("reward shown", "300 Beans" in texts(detail!!.root))
        // The first child of the rewards list is the reward row checked above.
        assertDrawn(detail!!.titleText, detail!!.achieveText, detail!!.periodText, detail!!.rewardsList.getChildAt(0))
    }
}
