package com.eldarel.wallet.ui.home.detail.perk.detail

import android.content.Intent
import android.widget.TextView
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
import stubs.backend.BackendServer
import org.junit.Rule

/**
 * Job 34: a perk's status. A perk answered with a survey waits for review; opening it again goes
 * straight to its confirmation screen, which shows it as pending.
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
    }
}
