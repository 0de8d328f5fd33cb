/*
 * Opens the first wallet card's detail through shared helpers and checks its DistributionFragment
 * section. The tests cover the store list of a card with one distributor, a pull-to-refresh that
 * rebuilds the section around the same view model, and a channel row that opens StoreListFragment,
 * which shows distances and filters by search. The rule logs the member in for each test, and
 * ShadowFusedLocationClient replaces the fused location client. openChannelStores adds a store
 * under a second distributor first, so the card shows two channels. Each wait lays the activity
 * out again, because lists only create row views on layout.
 */
package com.eldarel.wallet.ui.common.store

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import app.perk.survey.ShadowFusedLocationClient
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.settled
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.isActive
import org.junit.Assert.assertSame
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import distribution.DistributionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.obj
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On a card's detail the member sees where the card is accepted: the stores of its one
 * distributor, or its distribution channels, one of which opens the list of that channel's stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationClient::class])
class FindStoresTest {
    /**
     * Backs the card, its stores and the distribution channels; openChannelStores adds rows to it
     * before the card is opened.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun aCardOfOneDistributorListsItsStores() {
        // Returns both the host activity and the card's detail screen, whose child fragments hold
        // the stores section.
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var section: View? = null
        // The section may not exist on early passes; texts is given whatever view was found, null
        // included.
        idleUntil {
            activity.layOut()
            section = screen.childFragmentManager.fragments.filterIsInstance<DistributionFragment>().firstOrNull()?.view
            "Kopi Senja Menteng" in texts(section)
        }
        val shown = texts(section)
        assertTrue("stores listed: $shown", shown.containsAll(listOf("Kopi Senja Dago", "Kopi Senja Menteng")))
    }

    /** A pull on the card builds its sections again: the stores section built then shares the card's model, still working. */
    @Test
    fun aPulledCardKeepsAWorkingStoresSection() {
        val (_, screen) = openCardFromWallet(FIRST_CARD)
        // Kept so the wait below can tell the rebuilt section from this one by identity.
        val before = screen.childFragmentManager.fragments.filterIsInstance<DistributionFragment>().first()
        // what the finished swipe calls
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(screen.binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        var section: DistributionFragment? = null
        // Allows up to 30 seconds, since the wait needs a new section instance with its view and
        // the whole screen settled.
        idleUntil(30_000) {
            section = screen.childFragmentManager.fragments.filterIsInstance<DistributionFragment>().firstOrNull()
            section != null && section !== before && section!!.view != null && screen.settled()
        }
        // The rebuilt section must hold the very same view model instance, not an equal copy.
        assertSame(before.vm, section!!.vm)
        // The old fragment going away must not have cancelled the shared model's scope.
        assertTrue("the stores section's model still runs work", section!!.vm.scope.isActive)
    }

    /** A second channel of the card's merchant with a store of its own; opens the card and taps the "Kopi Senja" channel. */
    private fun openChannelStores(): Pair<MainActivity, StoreListFragment> {
        // A store under distributorId 12 with its own distributorName gives the merchant's card a
        // second channel; it needs to be inserted before the card is opened.
        backend.state.insert("stores", obj("id" to 9, "sId" to "KS-KIOSK-01", "merchantId" to 1, "distributorId" to 12,
            "distributorName" to "Kopi Senja Kiosk", "location" to "Kiosk Senja Stasiun", "address" to "Jl. Kebon Kawung 43, Bandung",
            "latitude" to "-6.9147", "longitude" to "107.6022", "active" to true, "terminal" to "CASH-KS-09"))
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        var channels: RecyclerView? = null
        idleUntil {
            activity.layOut()
            channels = screen.childFragmentManager.fragments.filterIsInstance<DistributionFragment>().firstOrNull()
                ?.view?.findViewById(R.id.rvDistributionChannel)
            // Waits until both channel names are among the section's texts.
            texts(channels).containsAll(listOf("Kopi Senja", "Kopi Senja Kiosk"))
        }
        assertTrue("channels listed: ${texts(channels)}", texts(channels).containsAll(listOf("Kopi Senja", "Kopi Senja Kiosk")))
        // texts returns a list, so "in" means an exact element match: only the row with a text
        // exactly "Kopi Senja" matches, and the Kiosk row does not.
        val row = (0 until channels!!.childCount).map { channels!!.getChildAt(it) }.first { "Kopi Senja" in texts(it) }
        row.performClick()

        var stores: StoreListFragment? = null
        idleUntil {
            activity.layOut()
            // The channel's stores open as a new screen, which the wait must find as the current
            // screen.
            stores = activity.currentScreen() as? StoreListFragment
            "Kopi Senja Menteng" in texts(stores?.view)
        }
        return activity to stores!!
    }

    /**
     * Returns the store-count label as shown, so tests compare strings such as "2".
     */
    private fun StoreListFragment.count() = requireView().findViewById<TextView>(R.id.activity_store_list_store_count).text.toString()

    @Test
    fun aChannelOfTheCardOpensItsStores() {
        // the member stands on Jl. Braga in Bandung, location on
        val context = RuntimeEnvironment.getApplication()
        // Permission and location are set before the card is opened, so the store list has a
        // position when it loads.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.9175; longitude = 107.6090; time = System.currentTimeMillis() })
        val (activity, stores) = openChannelStores()
        val shown = texts(stores.view)
        assertTrue("stores of the channel: $shown", shown.containsAll(listOf("Kopi Senja Dago", "Kopi Senja Menteng")))
        // The Kiosk store belongs to the other channel, so it must not show in this list.
        assertTrue("only the channel's stores: $shown", "Kiosk Senja Stasiun" !in shown)
        assertEquals("2", stores.count())
        // how far each store is: Dago up the road in Bandung, Menteng in Jakarta
        val list = stores.requireView().findViewById<RecyclerView>(R.id.rvStoreList)
        // Finds the laid-out row whose texts include the store name and returns its distance
        // label, or null while that row is not laid out.
        fun distance(store: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { store in texts(it) }?.findViewById<TextView>(R.id.tvDistance)
        // Waits on Dago's distance because the location arrives after the list's first draw.
        idleUntil { activity.layOut(); distance("Kopi Senja Dago")?.text?.toString() == "2.9 km" }
        // Both distances are shown in kilometres with one decimal, nearest first.
        assertEquals(listOf("2.9 km", "117.3 km"), listOf("Kopi Senja Dago", "Kopi Senja Menteng").map { distance(it)?.text.toString() })
        val search = stores.requireView().findViewById<EditText>(R.id.searchEditText)
        assertEquals(context.getString(R.string.hint_search_store), search.hint?.toString())
        assertDrawn(search, distance("Kopi Senja Dago")!!, distance("Kopi Senja Menteng")!!, stores.requireView().findViewById(R.id.tvTitle))
    }

    @Test
    fun searchingTheStoresKeepsTheMatchesOrSaysNoneMatch() {
        val (activity, stores) = openChannelStores()
        val search = stores.requireView().findViewById<EditText>(R.id.searchEditText)

        // A lower-case query still matches "Kopi Senja Menteng", so the filter ignores case.
        search.setText("menteng")
        idleUntil { activity.layOut(); stores.count() == "1" }
        val shown = texts(stores.view)
        assertTrue("the match: $shown", "Kopi Senja Menteng" in shown && "Kopi Senja Dago" !in shown)

        search.setText("Surabaya")
        // No store matches, so the count drops to 0 and the list shows its empty message instead.
        idleUntil { activity.layOut(); stores.count() == "0" }
        assertTrue(texts(stores.view).toString(), "No store matches your search" in texts(stores.view))
    }
}
