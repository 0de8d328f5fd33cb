package com.eldarel.wallet.ui.home.detail.referral.history

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.Navigation
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.obj
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 37: see the referral history. From the referral screen the history button lists the people the
 * member referred (the seed's Budi, referred with card 2042000100000001, and two more), each with its status
 * as the screen's counts name it; a row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun listsReferralsAndOpensOne() {
        backend.logInFirstMember()
        listOf("Wahyu Nugroho" to "purchase", "Rina Lestari" to "pending").forEachIndexed { i, (name, status) ->
            backend.state.insert("referrals", obj("id" to 900 + i, "referrerCard" to "2042000100000001", "userId" to 0, "programId" to 10,
                "name" to name, "status" to status, "createdAt" to "2026-11-0${3 + i}T10:00:00Z"))
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PerkDetailActivity::class.java).putExtra("perkId", 42).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.linkText)?.text?.isNotEmpty() == true }

        activity.findViewById<View>(R.id.historyButton).performClick()
        val rows = { activity.findViewById<LinearLayout>(R.id.llReferralHistoryRows) }
        idleUntil { (rows()?.childCount ?: 0) > 0 }
        assertEquals(listOf("Budi Santoso - Registered", "Wahyu Nugroho - Made a purchase", "Rina Lestari - Pending"),
            (0 until rows()!!.childCount).map { (rows()!!.getChildAt(it) as TextView).text.toString() })
        val row = rows()!!.getChildAt(0) as TextView

        row.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.referralText) != null }
        val nav = Navigation.findNavController(activity, R.id.container_fragment)
        assertEquals(R.id.referralPerkHistoryDetailFragment, nav.currentDestination?.id)
        assertEquals("Budi Santoso", activity.findViewById<TextView>(R.id.referralText).text.toString())
    }
}
