package app.level

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import level.CategoryFragment
import com.eldarel.catalog.viewWithText
import com.eldarel.franchisee.CardFranchiseeFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.level.LevelDetailFragment
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.viewpager.widget.ViewPager
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.backend.BackendServer
import stubs.backend.dbl
import stubs.backend.obj
import stubs.backend.objs
import stubs.backend.str
import stubs.backend.with
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On the card's detail the member sees the program's levels, the one reached marked, and
 * how much more experience the next level needs; "learn more" opens the level detail.
 */
@RunWith(RobolectricTestRunner::class)
class SeeMyLevelTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun theLevelSectionShowsTheLevelsAndWhatTheNextNeeds() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val levels: List<JsonObject> = backend.state.byId("programs", card.str("programId"))!!.objs("levels")
        val xp = card.dbl("experience")!!
        val next = levels.first { it.dbl("experience")!! > xp }

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        // the card's franchisee section, a feature module's fragment inside its FeatureFragment, shown once
        fun franchiseeShown() = screen.all().filterIsInstance<CardFranchiseeFragment>().singleOrNull()?.view?.parent != null
        var section: LevelFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<LevelFragment>().firstOrNull()
            texts(section?.view).any { it.contains("to reach") } && franchiseeShown()
        }
        val shown = texts(section?.view)
        println("Level section: $shown")
        assertEquals(levels.map { it.str("name") }, shown.filter { t -> levels.any { it.str("name") == t } })
        val needed = (next.dbl("experience")!! - xp).toLong().toString()
        assertTrue("next level's need shown: $shown", shown.any { it.contains("to reach ${next.str("name")}") && it.replace(Regex("[^0-9]"), "").startsWith(needed) })

        // a phone's window shows the levels, what the next needs and "learn more"
        val sectionView = section!!.requireView()
        assertDrawn(*(levels.map { it.str("name")!! } + shown.first { it.contains("to reach") }).map { viewWithText(sectionView, it)!! }.toTypedArray(),
            sectionView.findViewById(R.id.learnMoreText))

        // "learn more" opens the level detail with the level reached
        section!!.requireView().findViewById<android.view.View>(R.id.learnMoreText).performClick()
        var detail: LevelDetailFragment? = null
        idleUntil { activity.layOut(); detail = activity.currentScreen() as? LevelDetailFragment; detail?.view?.findViewById<TextView>(R.id.currentLevelText)?.text?.isNotEmpty() == true }
        val reached = levels.last { it.dbl("experience")!! <= xp }.str("name")
        assertEquals(reached, detail!!.requireView().findViewById<TextView>(R.id.currentLevelText).text.toString())
        // a phone's window shows the level, the amount, the level tabs, Level info and the page's benefit
        val info = detail!!.requireView()
        var page: CategoryFragment? = null
        idleUntil { activity.layOut(); page = detail!!.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull { it.isResumed }; page?.view != null }
        val tabs = info.findViewById<TabLayout>(R.id.tabs)
        assertDrawn(info.findViewById(R.id.currentLevelText), info.findViewById(R.id.currentSpendText), info.findViewById(R.id.levelTypeText),
            info.findViewById(R.id.titleText), *(0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.tvLevel) }.toTypedArray(),
            page!!.requireView().findViewById(R.id.levelCategoryDescription))

        // back on the card: its sections are back, the franchisee section (a feature module's) in its container
        activity.onBackPressed()
        idleUntil { activity.layOut(); activity.currentScreen() === screen && franchiseeShown() }
        assertTrue("franchisee section back", franchiseeShown())
    }

    /** Five levels, the fifth with no colour of its own: the level detail pages to its tab. */
    @Test
    fun aFifthLevelWithoutAColourOpensInTheLevelDetail() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!
        backend.state.update("programs", program, "levels" to program.objs("levels") + listOf(
            obj("id" to 4, "name" to "Platinum", "experience" to 3000, "maxExperience" to 5999, "color" to "#E5E4E2", "position" to 4, "description" to "15% bonus beans"),
            obj("id" to 5, "name" to "Black", "experience" to 6000, "maxExperience" to 999999, "position" to 5, "description" to "20% bonus beans")))

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: LevelFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<LevelFragment>().firstOrNull()
            texts(section?.view).any { it.contains("to reach") }
        }
        section!!.requireView().findViewById<View>(R.id.learnMoreText).performClick()
        var tabs: TabLayout? = null
        idleUntil { activity.layOut(); tabs = (activity.currentScreen() as? LevelDetailFragment)?.view?.findViewById(R.id.tabs); tabs?.tabCount == 5 }
        tabs!!.getTabAt(4)!!.select()
        // the pagers scroll to the tapped level frame by frame as the window is drawn; the colour page follows once settled
        val colorPage = (activity.currentScreen() as LevelDetailFragment).requireView().findViewById<ViewPager>(R.id.colorPage)
        val frame = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        idleUntil { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); activity.window.decorView.draw(frame); colorPage.currentItem == 4 }
        assertEquals(4, colorPage.currentItem)
    }

    /** Past the top level's experience there is no next level: the section says the level is kept. */
    @Test
    fun atTheTopLevelTheSectionSaysTheLevelIsKept() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val top = backend.state.byId("programs", card.str("programId"))!!.objs("levels").maxByOrNull { it.dbl("experience")!! }!!
        backend.state.update("cards", card, "experience" to top.dbl("experience")!! + 100)

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: LevelFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<LevelFragment>().firstOrNull()
            texts(section?.view).any { it.startsWith("You keep") }
        }
        val shown = texts(section?.view)
        assertTrue("level kept: $shown", "You keep ${top.str("name")}" in shown)
        assertTrue("no next level: $shown", shown.none { it.contains("to reach") })
    }

    /** At the top level with a retention threshold, the section says how much more keeps the level, not the whole threshold. */
    @Test
    fun atTheTopLevelTheSectionSaysWhatKeepingItStillNeeds() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!
        val top = program.objs("levels").maxByOrNull { it.dbl("experience")!! }!!
        backend.state.update("programs", program, "levels" to program.objs("levels").map { if (it == top) it.with("retentionExperience" to 2000) else it })
        backend.state.update("cards", card, "experience" to top.dbl("experience")!! + 100)

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: LevelFragment? = null
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<LevelFragment>().firstOrNull()
            texts(section?.view).any { it.contains("to keep") }
        }
        val shown = texts(section?.view)
        assertTrue("still needed: $shown", shown.any { it.startsWith("Spend 400 more") && it.endsWith("to keep ${top.str("name")}") })
    }
}
