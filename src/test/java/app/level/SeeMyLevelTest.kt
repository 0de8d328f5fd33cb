package app.level

import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.detail.texts
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.dbl
import stubs.backend.objs
import stubs.backend.str

/**
 * Job 18: on the card's detail the member sees the program's levels, the one reached marked, and
 * how much more experience the next level needs.
 */
@RunWith(RobolectricTestRunner::class)
class SeeMyLevelTest {
    private val backend = BackendServer()

    @Before
    fun logIn() {
        backend.start()
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
        backend.logInFirstMember()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theLevelSectionShowsTheLevelsAndWhatTheNextNeeds() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val levels: List<JsonObject> = backend.state.byId("programs", card.str("programId"))!!.objs("levels")
        val xp = card.dbl("experience")!!
        val next = levels.first { it.dbl("experience")!! > xp }

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: LevelFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<LevelFragment>().firstOrNull()
            texts(section?.view).any { it.contains("to reach") }
        }
        val shown = texts(section?.view)
        println("Level section: $shown")
        assertEquals(levels.map { it.str("name") }, shown.filter { t -> levels.any { it.str("name") == t } })
        val needed = (next.dbl("experience")!! - xp).toLong().toString()
        assertTrue("next level's need shown: $shown", shown.any { it.contains("to reach ${next.str("name")}") && it.replace(Regex("[^0-9]"), "").startsWith(needed) })
    }
}
