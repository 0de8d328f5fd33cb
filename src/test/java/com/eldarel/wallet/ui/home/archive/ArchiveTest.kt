/*
 * Walks the hidden-cards screen of MainActivity: from the profile, through the Hidden cards entry,
 * to the archive's list. It runs against a backend whose card hiddenNo is marked hidden before
 * each test. Both tests reach the list through openArchiveListing. Each then confirms an action
 * through the dialog tagged "confirmation" and its positive button, and checks either the backend
 * row or the toast the screen shows. card() reads the row anew on each call, so checks after an
 * action see what the app changed through the server.
 */
package com.eldarel.wallet.ui.home.archive

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.assertEndsInWindow
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.wallet.longPress
import com.eldarel.wallet.ui.home.wallet.openHome
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import app.wallet.cardlist2.SelectableAdapter
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A card the member hid earlier is listed on the hidden-items screen (profile, Hidden cards);
 * the member selects it and unhides it from the selection bar; the server shows it in the wallet again.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    /**
     * Each test edits this backend's card rows and reads them again to check what the server
     * stored.
     */
    private val backend = BackendServer()

    /**
     * Runs with logIn = true, so this class does no login of its own.
     */
    @get:Rule
    val running = backend.running(logIn = true)

    /**
     * The member's card that setup hides and the tests look up by number.
     */
    private val hiddenNo = "2042000100000002"

    @Before
    fun logIn() {
        // Flags the card hidden before any activity opens, so the archive's first load includes
        // it.
        backend.state.update("cards", card(), "hidden" to true)
    }

    /**
     * Looks the row up by number on every call; the !! fails the test if no row has that number.
     */
    private fun card() = backend.state.find("cards") { it.str("no") == hiddenNo }!!

    /** Opens the profile's "Hidden cards" and returns the archive's list once it shows the program [name]. */
    private fun openArchiveListing(name: String): Pair<MainActivity, RecyclerView> {
        // openHome supplies the logged-in wallet; the profile button opens ProfileFragment in the
        // nav host.
        val activity = openHome()
        activity.findViewById<View>(R.id.btProfile).performClick()
        // Waits for the profile's view, since tapLabelled searches under it.
        idleUntil { (activity.currentScreen() as? ProfileFragment)?.view != null }
        tapLabelled(activity.currentScreen()!!.requireView(), "Hidden cards")
        var list: RecyclerView? = null
        // Lays out each round so the RecyclerView binds rows; stops once the archive's list shows
        // the program's name.
        idleUntil {
            activity.layOut()
            list = (activity.currentScreen() as? ArchiveFragment)?.view?.findViewById(R.id.rvArchive)
            list?.let { name in texts(it) } == true
        }
        // list!! throws if the wait ended without the archive's list.
        return activity to list!!
    }

    @Test
    fun theHiddenCardIsListedAndUnhidden() {
        // The name searched for in the list is the hidden card's program name, found through its
        // programId.
        val name = backend.state.byId("programs", card().str("programId"))!!.str("programName")!!
        val (activity, list) = openArchiveListing(name)
        // Exactly one item, so a card that was not hidden showing here fails.
        assertEquals("only the hidden card is listed", 1, list.adapter!!.itemCount)
        assertDrawn(list.getChildAt(0))
        // The one-row list must also end inside a 1920 px window.
        assertEndsInWindow(list)

        val screen = activity.currentScreen() as ArchiveFragment
        // A long press on the row starts selection, which brings up the selection bar.
        longPress(list, list.getChildAt(0))
        // Taken from the first row before the wait, so the wait checks this same row's marker.
        val marker = list.getChildAt(0).findViewById<ImageView>(R.id.selectedIcon)
        // Waits for both the selection bar and the marker, laying out each round.
        idleUntil { activity.layOut(); screen.requireView().findViewById<View>(R.id.lytSelection).isVisible && marker.isShown }
        // the selected row shows its selection marker, a picture
        assertDrawn(screen.requireView().labelled("Unhide"), marker)
        // assertDrawn checks only visibility and size, so an ImageView with no picture would pass
        // it without this check.
        assertNotNull("the marker has a picture", marker.drawable)
        tapLabelled(screen.requireView(), "Unhide")
        var dialog: DialogFragment? = null
        // The dialog is found by tag on the screen's child fragment manager; its view must exist
        // before the button is looked up.
        idleUntil { dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment; dialog?.view != null }
        dialog!!.requireView().findViewById<Button>(R.id.bPositive).performClick()
        // The backend row's hidden value, read as a string, turns "false" once the server has
        // taken the unhide.
        idleUntil { card().str("hidden") == "false" }

        assertEquals("false", card().str("hidden"))
        // The list is laid out again each round, so rows removed after the reload drop out of
        // texts.
        idleUntil { activity.layOut(); name !in texts(list) }
        assertTrue("the archive no longer lists it: ${texts(list)}", name !in texts(list))
        // With the card gone, the count in the selection bar must not stay.
        idleUntil { activity.layOut(); "1 selected" !in texts(screen.requireView()) }
        assertTrue("the selection count is gone", "1 selected" !in texts(screen.requireView()))
        // the emptied list says so
        val empty = (list.parent.parent as View).findViewById<View>(R.id.lyEmptyHiddenCard)
        // Laid out each round until the empty state is shown; idleUntil's result feeds the
        // assertion.
        assertTrue("no empty state", idleUntil { activity.layOut(); empty.isShown })
        assertDrawn(empty.labelled(activity.getString(R.string.label_archive_empty)), empty.findViewById(R.id.archived_card_empty_image))
    }

    /** The row's Delete for a card the server no longer holds for the member shows the server's answer. */
    @Test
    fun deletingAHiddenCardTheServerRefusesShowsWhy() {
        val name = backend.state.byId("programs", card().str("programId"))!!.str("programName")!!
        val (activity, list) = openArchiveListing(name)
        val screen = activity.currentScreen() as ArchiveFragment
        // removed from the member on another device meanwhile
        backend.state.update("cards", card(), "userId" to null, "walletId" to null)
        // Calls the row's remove action directly with the first listed item, skipping the row's
        // menu.
        screen.handleItemClick((list.adapter as SelectableAdapter<*>).currentList!![0]!!, SelectableAdapter.ItemAction.REMOVE)
        var dialog: DialogFragment? = null
        idleUntil { dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment; dialog?.view != null }
        dialog!!.requireView().findViewById<Button>(R.id.bPositive).performClick()
        // The wait ends on this exact toast text; the message shows whatever toast came last if it
        // never appears.
        assertTrue("no message: ${ShadowToast.getTextOfLatestToast()}", idleUntil { ShadowToast.getTextOfLatestToast() == "Wallet not found" })
        // Read without another layout: the row stays bound because the refused delete did not
        // reload the list.
        assertTrue("the card stays listed", name in texts(list))
    }
}
