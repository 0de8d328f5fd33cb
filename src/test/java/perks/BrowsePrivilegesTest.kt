package perks

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Browse a card's privileges. The privileges screen of the card-detail graph asks the
 * backend for the card, its perk categories (one tab each) and each category's perks, listed as
 * cards in the tab.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsePrivilegesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** Hosts the card-detail graph opened on the privileges screen of the member's first card. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container_fragment })
            // built again by the system, it shows the screens it kept
            if (savedInstanceState != null) return
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.navigation_card_detail)
            graph.startDestination = R.id.privilegeCategoryFragment
            host.navController.setGraph(graph, bundleOf("card_detail" to "2042000100000001"))
        }
    }

    @Test
    fun listsThePerksOfEachCategory() {
        backend.logInFirstMember()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val tabs = { activity.findViewById<TabLayout>(R.id.tabLayout) }
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        println("Privilege tabs: ${(0 until tabs().tabCount).map { tabs().getTabAt(it)?.text }}, first tab perks: ${list()?.adapter?.itemCount}")
        assertEquals(2, tabs().tabCount)
        // each row names its perk; the member (Silver) may use every perk of the first category
        val titles = backend.state.rows("perks").filter { it.int("categoryId") == 1 }.map { it.str("title") }
        val rows = perkRows(list()!!)
        assertEquals(titles, rows.map { it.first })
        assertTrue(rows.toString(), rows.none { it.second.startsWith("Level benefit") })
        // the tabs and the first perk's row are seen
        idleUntil { activity.layOut(); (list()?.childCount ?: 0) > 0 }
        assertDrawn(tabs(), list()!!.getChildAt(0).findViewById(R.id.tvPerksName))
    }

    @Test
    fun aPerkOfOtherLevelsIsGreyedOutNamingThem() {
        backend.logInFirstMember()
        val card = backend.state.find("cards") { it.str("no") == "2042000100000001" }!!
        backend.state.update("cards", card, "experience" to 0)   // Bronze
        backend.state.update("perks", backend.state.byId("perks", 41)!!, "levels" to listOf("Silver", "Gold"))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Birthday Brew" to "Level benefit Silver, Gold", perkRows(list()!!).first().let { it.first to it.second })
    }

    @Test
    fun thePerksShowAgainWhenTheScreenIsRecreated() {
        backend.logInFirstMember()
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val list = { controller.get().findViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // as on a rotation: the system builds the screen and its category tabs again
        controller.recreate()
        assertTrue("perks not shown again", idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
    }
}

/** Each row of a privileges [list] as its adapter binds it: the perk's name and subtext, and the row view. */
fun perkRows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { i ->
    val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(i)).also { list.adapter!!.bindViewHolder(it, i) }
    Triple(holder.itemView.findViewById<TextView>(R.id.tvPerksName).text.toString(), holder.itemView.findViewById<TextView>(R.id.tvSubtext).text.toString(), holder.itemView)
}
