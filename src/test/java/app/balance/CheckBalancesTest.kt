package app.balance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On the card's detail the member sees the card's balance (the member's points, the same
 * figure as on the wallet's card row) and when it expires.
 */
@RunWith(RobolectricTestRunner::class)
class CheckBalancesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun theBalanceSectionShowsTheBalanceAndItsExpiry() {
        val card = backend.state.update("cards", backend.state.find("cards") { it.str("no") == FIRST_CARD }!!, "balance" to 4321)
        val program = backend.state.byId("programs", card.str("programId"))!!

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: BalanceListFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<BalanceListFragment>().firstOrNull()
            texts(section?.view).any { it.startsWith("Expires on") && "2027" in it }
        }
        val shown = texts(section?.view)
        // the member's points as the wallet shows them (4.321), under the program's balance name that names them
        assertTrue("balance 4.321 shown: $shown", "4.321" in shown)
        assertTrue("balance name shown: $shown", program.str("balanceName") in shown)
        assertTrue("expiry shown: $shown", shown.any { it.startsWith("Expires on") && "2027" in it })
        val view = section!!.requireView()
        assertDrawn(view.labelled("4.321"), view.labelled(program.str("balanceName")!!),
            view.labelled(shown.first { it.startsWith("Expires on") }))
    }

    /** A stamps balance: the count, then the balance's name, the stamp grid (nine collected stamps, each drawn, and "+28") and the expiry under it. */
    @Test
    fun aStampsBalanceShowsItsStampsAndExpiry() {
        val card = backend.state.update("cards", backend.state.find("cards") { it.str("no") == FIRST_CARD }!!, "balance" to 37, "expiredAt" to "2028-11-20T23:59:59Z")
        backend.state.update("programs", backend.state.byId("programs", card.str("programId"))!!, "balanceName" to "Stamps")

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        val section = { screen.childFragmentManager.fragments.filterIsInstance<BalanceListFragment>().firstOrNull()?.view }
        idleUntil { activity.layOut(); texts(section()).containsAll(listOf("You have 37 stamps", "+28", "Expires on 20 Nov 2028")) }
        val view = section()!!
        assertDrawn(view.labelled("You have 37 stamps"), view.labelled("Stamps"), view.labelled("+28"), view.labelled("Expires on 20 Nov 2028"))
        // each of the nine collected cells draws its mark
        fun mark(v: View?): View? = (v as? ImageView)?.takeIf { it.drawable != null }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mark(g.getChildAt(it)) } }
        // the grid holding the "+28" cell
        val grid = view.labelled("+28").parent.parent as RecyclerView
        val marks = (0 until 9).map { mark(grid.getChildAt(it)) }
        assertTrue("collected stamps with a mark: $marks", marks.all { it != null })
        assertDrawn(*marks.map { it!! }.toTypedArray())
    }
}
