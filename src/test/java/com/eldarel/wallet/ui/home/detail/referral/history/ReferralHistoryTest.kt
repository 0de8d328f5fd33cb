/*
 * Drives the referral history in Robolectric: it adds three referrals to the stub backend under
 * the member's referrer card, opens PerkDetailActivity for perk 42 on card 101 and waits for the
 * referral link to load. It opens the history, checks the rows' names and status labels in order,
 * and then opens the first, second and fourth rows one after another. After each detail check it
 * presses back and waits for all four rows before tapping the next one, because the list is built
 * again when the screen returns. A step's alpha tells whether that step has been reached.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.Navigation
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.texts
import org.junit.Assert.assertTrue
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
 * See the referral history. From the referral screen the history button lists the people the
 * member referred (the seed's Budi, referred with card 2042000100000001, and three more), each with its status
 * as the screen's counts name it; a row opens its detail, its steps named, and a failed one says so.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun listsReferralsAndOpensOne() {
        backend.logInFirstMember()
        // Each referral uses the card the member refers with, so it joins the member's history: i
        // = 0 gives id 900, and each creation day comes one day after the previous one. The
        // statuses "purchase", "pending" and "failed" come back as "Made a purchase", "Pending"
        // and "Failed" in the rows.
        listOf("Wahyu Nugroho" to "purchase", "Rina Lestari" to "pending", "Dewi Anggraini" to "failed").forEachIndexed { i, (name, status) ->
            backend.state.insert("referrals", obj("id" to 900 + i, "referrerCard" to "2042000100000001", "userId" to 0, "programId" to 10,
                "name" to name, "status" to status, "createdAt" to "2026-11-0${3 + i}T10:00:00Z"))
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PerkDetailActivity::class.java).putExtra("perkId", 42).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        // The history button is tapped only after the referral screen has its link, so that screen
        // has finished loading.
        idleUntil { activity.findViewById<TextView>(R.id.linkText)?.text?.isNotEmpty() == true }

        activity.findViewById<View>(R.id.historyButton).performClick()
        val rows = { activity.findViewById<LinearLayout>(R.id.llReferralHistoryRows) }
        idleUntil { (rows()?.childCount ?: 0) > 0 }
        // The seed's Budi comes first, followed by the added referrals in the order they were
        // inserted, each as "name - status label".
        assertEquals(listOf("Budi Santoso - Registered", "Wahyu Nugroho - Made a purchase", "Rina Lestari - Pending", "Dewi Anggraini - Failed"),
            (0 until rows()!!.childCount).map { (rows()!!.getChildAt(it) as TextView).text.toString() })
        val row = rows()!!.getChildAt(0) as TextView
        assertDrawn(row)

        row.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.referralText) != null }
        val nav = Navigation.findNavController(activity, R.id.container_fragment)
        assertEquals(R.id.referralPerkHistoryDetailFragment, nav.currentDestination?.id)
        assertEquals("Budi Santoso", activity.findViewById<TextView>(R.id.referralText).text.toString())
        // each step is named (the one reached, with its date, and those to come)
        idleUntil { activity.findViewById<TextView>(R.id.tvReferredDate).text.isNotBlank() }
        val referred = activity.findViewById<View>(R.id.llReferred)
        val steps = listOf(R.id.tvRewardTitle, R.id.tvCommissionTitle).map { activity.findViewById<TextView>(it) }
        // The referred step shows exactly two texts, the name and the date it was reached.
        assertEquals("the referred step's name and date", 2, texts(referred).size)
        assertTrue(steps.map { it.text }.toString(), steps.all { it.text.isNotBlank() })
        assertDrawn(activity.findViewById(R.id.referralText), referred, activity.findViewById(R.id.tvReferredDate), *steps.toTypedArray())
        // Budi joined, so the reward booked for it is received (with its date); the commission comes with a purchase
        assertTrue(activity.findViewById<TextView>(R.id.tvRewardDate).text.isNotBlank())
        // An alpha of 1 marks a step that has been reached and 0.2 one still to come; Budi has
        // registered but not bought anything, so only the reward step is at full alpha.
        assertEquals(listOf(1f, 0.2f), listOf(R.id.llReward, R.id.llCommission).map { activity.findViewById<View>(it).alpha })
        activity.onBackPressed()
        // The rows are counted again after going back because the history list is built anew.
        idleUntil { (rows()?.childCount ?: 0) == 4 }
        rows()!!.getChildAt(1).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.referralText)?.text?.toString() == "Wahyu Nugroho" }
        assertTrue(activity.findViewById<TextView>(R.id.tvCommissionDate).text.isNotBlank())
        // Wahyu made a purchase, so the reward step and the commission step are both at full
        // alpha.
        assertEquals(listOf(1f, 1f), listOf(R.id.llReward, R.id.llCommission).map { activity.findViewById<View>(it).alpha })

        // a failed referral says so in place of the referred step
        activity.onBackPressed()
        idleUntil { (rows()?.childCount ?: 0) == 4 }
        // Index 3 is Dewi, whose status is failed.
        rows()!!.getChildAt(3).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.referralText)?.text?.toString() == "Dewi Anggraini" }
        val failed = activity.findViewById<View>(R.id.llReferFailed)
        assertTrue("failure named: ${texts(failed)}", texts(failed).isNotEmpty())
        assertDrawn(failed)
        // For a failed referral the failure block takes the place of the referred step, so that
        // step is not shown.
        assertTrue("referred step hidden", !activity.findViewById<View>(R.id.llReferred).isShown)
    }
}
