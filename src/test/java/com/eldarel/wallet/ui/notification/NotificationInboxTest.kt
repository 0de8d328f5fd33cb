/*
 * Drives the notification inbox against the stub backend. A small host activity inflates the main
 * navigation graph and opens it on the inbox. Each test waits with idleUntil until the list fills
 * from the server, then checks its rows, clicks and server state. The @Before login stores the
 * seeded member's id, which mine() uses to filter the backend's notification rows, so it has to
 * run before a test reads them. One test calls the paging boundary callback directly, and another
 * opens a card from the wallet to read its unread badge.
 */
package com.eldarel.wallet.ui.notification

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf
import stubs.backend.obj
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.assertDrawn
import app.attachment.NotificationDataSource
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment

/**
 * The notification inbox (main_navigation's notificationFragment) lists the member's
 * notifications from the server, newest first, and "read all" marks them read on the server.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /**
     * Stays zero until login() sets it; mine() compares it as text, so before login it matches
     * only rows whose userId prints as "0".
     */
    private var userId = 0

    /** MainActivity's graph, opened on the inbox. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // The frame takes the id that the NavHostFragment is placed into on the next lines.
            setContentView(FrameLayout(this).apply { id = R.id.container_fragment })
            val host = NavHostFragment()
            // commitNow attaches the NavHostFragment at once, so its navController is ready on the
            // next line; making it the primary navigation fragment lets it take back presses.
            supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.main_navigation)
            // Overriding the start destination opens the graph straight on the inbox; it must be
            // set before setGraph, which navigates to the start destination.
            graph.startDestination = R.id.notificationFragment
            host.navController.setGraph(graph, null)
        }
    }

    @Before
    fun login() {
        val api = KoinContextHandler.get().get<WalletApi>()
        val token = backend.logInFirstMember()
        // The user row's id is read through toString and toInt, so an unknown token fails on !!
        // and a non-numeric id fails on toInt.
        userId = backend.state.userForToken(token)!!["id"].toString().toInt()
    }

    /**
     * Both sides go through toString, so a row matches only when its stored userId prints as the
     * same plain digits.
     */
    private fun mine() = backend.state.rows("notifications").filter { it["userId"].toString() == userId.toString() }

    /**
     * Collects visible, non-blank texts depth-first: a hidden group drops its whole subtree, and
     * views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun inboxListsTheNotificationsAndReadsThemAll() {
        // trim strips any double quotes left around the stored title's text form, so it compares
        // equal to the text shown on screen.
        val titles = mine().map { it["title"].toString().trim('"') }
        assertTrue("the seed user has notifications", titles.isNotEmpty())
        assertTrue("some are unread", mine().any { it["isRead"]?.toString() != "true" })

        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notificationList)
        idleUntil {
            // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView bind
            // rows into that height, so their texts can be read.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (list.adapter?.itemCount ?: 0) >= titles.size && texts(list).containsAll(titles)
        }
        assertEquals(titles.size, list.adapter?.itemCount)
        assertTrue("rows shown: ${texts(list)}", texts(list).containsAll(titles))
        assertDrawn(list.getChildAt(0), activity.findViewById(R.id.btReadAll))
        // Gathering into a set means every row's button must read exactly "See details"; with no
        // rows the set is empty and the check fails.
        assertEquals("each row's button", setOf("See details"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.btCta).text.toString() }.toSet())

        activity.findViewById<View>(R.id.btReadAll).performClick()
        // The read-all request completes asynchronously, so the test polls the server rows until
        // every one is flagged read.
        idleUntil { mine().all { it["isRead"]?.toString() == "true" } }
        assertTrue("all read on the server", mine().all { it["isRead"]?.toString() == "true" })
    }

    /** A notification whose link is a web address opens it in the phone's browser. */
    @Test
    fun aWebLinkOpensInTheBrowser() {
        val link = "http://127.0.0.1/promo/weekend"
        backend.state.insert("notifications", obj("id" to "n-web", "userId" to userId, "title" to "Pena weekend sale", "body" to "This weekend only.",
            "brand" to "Toko Buku Pena", "page" to "web", "contentUrl" to link, "createdAt" to "2026-12-01T09:00:00Z", "isRead" to false))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Registers a browser activity for http VIEW intents so the package manager can resolve
        // the link; the test then reads the started intent and launches nothing.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        val list = activity.findViewById<RecyclerView>(R.id.notificationList)
        var row: View? = null
        idleUntil(30_000) {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // The row is found by its title among the laid-out children, so it has to fall within
            // the 4000-pixel layout.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Pena weekend sale" in texts(it) }; row != null
        }
        assertNotNull("the web notification listed", row)
        row!!.performClick()
        // nextStartedActivity removes the intent from the shadow's queue; if none was started, the
        // null action and data fail the asserts below.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(link, opened?.dataString)
    }

    /** The list's end being the row shown for an empty page loads nothing more, so no loading shows. */
    @Test
    fun theEmptyPageRowAtTheEndShowsNoLoading() {
        val source = NotificationDataSource(RuntimeEnvironment.getApplication(), true)
        // An item with id "-2" at the end is the empty-page row; after the callback, networkState
        // must stay null, meaning no loading state was posted.
        source.NotificationBoundaryCallback(MainScope()).onItemAtEndLoaded(Notification(id = "-2", page = 1))
        assertNull(source.networkState.value)
    }

    /** The card's bell shows how many of the member's notifications the server holds unread. */
    @Test
    fun theCardsBellCountsTheUnreadNotifications() {
        // Counted from the server rows before the card opens; this is the text the badge must
        // show.
        val unread = mine().count { it["isRead"]?.toString() != "true" }.toString()
        val (_, card) = openCardFromWallet()
        val badge = card.binding.notifCountText
        idleUntil { badge.visibility == View.VISIBLE && badge.text.toString() == unread }
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals(unread, badge.text.toString())
    }
}
