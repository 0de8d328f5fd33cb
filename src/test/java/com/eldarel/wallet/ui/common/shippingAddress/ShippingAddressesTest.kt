/*
 * Drives the saved-address screen against the stub backend. The test logs in and seeds a second
 * address by copying the member's only address row. It starts AddressActivity and runs the main
 * looper until the list has rows, then lays the list out at a fixed size so its rows exist as
 * child views whose texts and drawing can be checked. Tapping the second row's primary button must
 * move isSelected on the backend rows from the old address to the seeded one. Login state and
 * seeded rows both live in backend.state, which the running rule serves.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.assertEndsInWindow
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.bool
import stubs.backend.with
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Manage shipping addresses. The address screen opens on the saved-address list, which it
 * fills from the member's addresses on the backend (city, zipcode, the primary one marked); "set
 * primary" on another address makes it the primary one on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class ShippingAddressesTest {
    /**
     * Shared by the rule, the login and every assertion: rows inserted or read through
     * backend.state are the ones the app talks to.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun startBackend() {
        // The screens log their views through the analytics SDK, which the app expects set up.
    }

    private fun logIn() {
        val api = KoinContextHandler.get().get<WalletApi>()
        backend.logInFirstMember()
    }

    /**
     * Collects every TextView's text depth-first in child order; views that are neither text nor
     * groups add nothing, so icons and images in a row are skipped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun savedAddressesAreListedAndAnotherBecomesPrimary() {
        logIn()
        // single() throws unless the member has exactly one address before seeding; the copy keeps
        // that row's other columns, overrides only these, and starts with isSelected false so the
        // original stays primary.
        backend.state.insert("addresses", backend.state.rows("addresses").single().with("id" to 72, "addressType" to "Office",
            "address" to "Jl. Cikini Raya 5", "city" to "Jakarta Pusat", "zipcode" to "10330", "isSelected" to false))
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            AddressActivity::class.java, AddressActivity.createIntent(context, false, null)
        ).setup().get()

        var list: RecyclerView? = null
        // Polls at most 300 times, 20 ms apart (about 6 seconds), idling the main looper each pass
        // so posted UI work runs; it stops as soon as the adapter has any item.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(R.id.rvPayment)
            if ((list?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        // The original plus the seeded row gives 2; if the loop ran out, list or its adapter can
        // still be null and the !! throws instead.
        assertEquals(2, list!!.adapter!!.itemCount)
        // Robolectric does not lay views out by itself, and without measure and layout the
        // RecyclerView has no child rows for getChildAt to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = texts(list.getChildAt(0))
        // the rows under the toolbar's back and title, and both add controls (the toolbar's and the floating one)
        val add = context.getString(R.string.label_add_address)
        // Searching from the root view finds controls by visible text or content description, so
        // both add controls are found; the id order asserted next follows the view tree's
        // traversal order.
        val adds = ArrayList<View>().also { list.rootView.findViewsWithText(it, add, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        assertEquals(listOf(R.id.bAdd, R.id.fabAddAddress), adds.map { it.id })
        assertDrawn(list.getChildAt(0), list.rootView.labelled(context.getString(R.string.label_back)),
            list.rootView.labelled(context.getString(R.string.label_manage_address)), *adds.toTypedArray())
        assertEndsInWindow(list)
        println("Address row: $row")
        // Row 0 must be the original address, with its city upper-cased next to the zipcode.
        assertTrue("row shows the saved address: $row", row.any { "Jl. Merdeka" in it && "BANDUNG, 40135" in it })
        assertTrue("the primary one is marked: $row", "Home (${context.getString(R.string.label_primary)})" in row)

        // Row 1 is the seeded Office address, so its primary button is the one that must change
        // the backend.
        app.binding.AddressItemBinding2.bind(list.getChildAt(1)).primaryButton.performClick()
        // Same bound as the first poll, ending once the backend has marked id 72 selected.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (backend.state.byId("addresses", 72)?.bool("isSelected") == true) break
            Thread.sleep(20)
        }
        val (home, office) = backend.state.byId("addresses", 71)!! to backend.state.byId("addresses", 72)!!
        // Exactly one primary after the click: the old row cleared and the new one set; the
        // zipcode check shows the rest of the seeded row was left as inserted.
        assertEquals(listOf(false, true), listOf(home.bool("isSelected"), office.bool("isSelected")))
        assertEquals("10330", office.str("zipcode"))
    }
}
