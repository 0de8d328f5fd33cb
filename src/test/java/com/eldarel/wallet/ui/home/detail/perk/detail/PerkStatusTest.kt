package com.eldarel.wallet.ui.home.detail.perk.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.google.android.material.tabs.TabLayout
import androidx.navigation.Navigation
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.tsumoro.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule

/**
 * A perk's status. A perk answered with a survey waits for review; opening it again goes
 * straight to its confirmation screen, which shows it as pending. A recurring perk's answers are
 * listed under its History tab, and each opens its status with the answer given.
 */
@RunWith(RobolectricTestRunner::class)
class PerkStatusTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun anAnsweredPerkShowsAsPending() {
        backend.logInFirstMember()
        val api = KoinContextHandler.get().get<WalletApi>()
        val answer = OrderPerkRequest.SurveyAnswers(1, "Favourite drink?", listOf("Kopi susu"))
        val posted = runBlocking { api.postPerk(request = OrderPerkRequest("41", "101", listOf(answer))) }
        assertTrue("claim answered ${posted.code()}", posted.isSuccessful)

        val intent = Intent(RuntimeEnvironment.getApplication(), PerkDetailActivity::class.java)
            .putExtra("perkId", 41).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        val nav = { runCatching { Navigation.findNavController(activity, R.id.container_fragment).currentDestination?.id }.getOrNull() }
        idleUntil { nav() != null }
        assertEquals(R.id.confirmationFragment, nav())
        assertEquals(activity.getString(R.string.pending_perks), activity.findViewById<TextView>(R.id.tvPerkStatus).text.toString())
        assertDrawn(activity.findViewById(R.id.tvProgramName), activity.findViewById(R.id.tvPerkStatus))
    }

    @Test
    fun aRecurringPerkAnsweredTwiceListsItsAnswersUnderHistory() {
        backend.logInFirstMember()
        val api = KoinContextHandler.get().get<WalletApi>()
        listOf("A heart", "A swan").forEach { art ->
            val answer = OrderPerkRequest.SurveyAnswers(1, "What did the latte art show?", listOf(art))
            assertTrue(runBlocking { api.postPerk(request = OrderPerkRequest("45", "101", listOf(answer))) }.isSuccessful)
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PerkDetailActivity::class.java)
            .putExtra("perkId", 45).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        val tabs = { activity.findViewById<TabLayout>(R.id.tabLayout) }
        idleUntil { tabs()?.visibility == View.VISIBLE && tabs().tabCount == 2 }
        assertEquals(activity.getString(R.string.label_perk_history), tabs().getTabAt(1)?.text)

        tabs().getTabAt(1)!!.select()
        // the pager scrolls to the tab as the screen draws its frames (here: a second on and a frame)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).computeScroll()
        // both answers are rows of the laid out screen
        val rows = { activity.layOut(); activity.findViewById<RecyclerView>(R.id.rvPerksHistory) }
        assertTrue("answer rows laid out", idleUntil { rows()?.childCount == 2 })
        assertDrawn(tabs(), rows()!!.getChildAt(0), rows()!!.getChildAt(1))
        rows()!!.getChildAt(1).performClick()
        val nav = { Navigation.findNavController(activity, R.id.container_fragment).currentDestination?.id }
        val answers = { texts(activity.findViewById<RecyclerView>(R.id.perkStatusAnswerList)?.laidOut()) }
        idleUntil { "A swan" in answers() }
        assertEquals(R.id.perksDetailStatusFragment, nav())
        assertTrue(answers().toString(), "A swan" in answers() && "A heart" !in answers())
        // its review status and the day it was sent, as words and a date rather than as the server keeps them
        assertEquals("Pending", activity.findViewById<TextView>(R.id.perkStatusText).text.toString())
        val sent = activity.findViewById<TextView>(R.id.perkStatusDateText).text.toString()
        assertTrue(sent, Regex("\\d{2} [A-Z][a-z]{2} \\d{4}").matches(sent))
        assertDrawn(activity.findViewById(R.id.perkStatusText), activity.findViewById(R.id.perkStatusDateText))
    }

    /** Lays a list out on its own (a pager's page is not laid out by the window here), so its rows exist. */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }
}
