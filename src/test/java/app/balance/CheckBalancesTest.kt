package app.balance

import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.dbl
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 17: on the card's detail the member sees the card's balance (the server's amount in the
 * program's points) and when it expires.
 */
@RunWith(RobolectricTestRunner::class)
class CheckBalancesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun theBalanceSectionShowsTheBalanceAndItsExpiry() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val rate = backend.state.byId("programs", card.str("programId"))!!.dbl("pointRate")!!

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: BalanceListFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<BalanceListFragment>().firstOrNull()
            texts(section?.view).any { it.startsWith("Expires on") && "2027" in it }
        }
        val shown = texts(section?.view)
        println("Balance section: $shown")
        // shown in the program's points, whole (rounded)
        val points = Math.round(card.dbl("balance")!! / rate).toString()
        assertTrue("balance $points shown: $shown", shown.any { it.replace(Regex("[^0-9]"), "") == points })
        assertTrue("expiry shown: $shown", shown.any { it.startsWith("Expires on") && "2027" in it })
    }
}
