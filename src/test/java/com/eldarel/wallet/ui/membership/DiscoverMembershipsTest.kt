package com.eldarel.wallet.ui.membership

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import app.perk.survey.ShadowFusedLocationClient
import org.robolectric.annotation.Config
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import app.subscription2.storeMemberProfile
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.hintOf
import org.junit.Assert.assertTrue
import stubs.backend.obj
import tier.MembershipTier
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Discover open memberships. The home's "Add card" opens the membership screen, which loads
 * the programs open to join in the phone's country, shows one tab per program category after the
 * "near me" tab; a category tab lists that category's memberships under its tier's header, and the
 * search lists a membership found by part of its name, or says none matches. With location on, near
 * me tells how far each is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationClient::class])
class DiscoverMembershipsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun openMembershipsShowByCategory() {
        storeMemberProfile()
        val context = RuntimeEnvironment.getApplication()
        // No location permission here: the country comes from the mobile network, as on a phone
        // with location off.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkCountryIso("id")
        // a second Health program beside Fit Hub's
        backend.state.insert("merchants", obj("id" to 4, "brand" to "Yoga Loka"))
        backend.state.insert("programs", obj("id" to 50, "programId" to "PYOGA01", "merchantId" to 4, "programName" to "Yoga Loka Pass",
            "open" to true, "categoryId" to 1, "categoryName" to "Health", "countryCode" to "ID", "benefit" to "Two classes a week"))

        // the member taps "Add card" on the home
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var add: View? = null
        idleUntil { home.layOut(); add = home.findViewById(R.id.btAddCard); add?.isShown == true }
        add!!.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount >= 3 }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        println("Membership tabs: $titles")
        assertEquals(context.getString(R.string.label_open_membership_near_me), titles.first())
        // One tab per category of the open programs in Indonesia: Fit Hub and Yoga Loka (Health), Pena (Books).
        assertEquals(listOf("BOOKS", "HEALTH"), titles.drop(1).sorted())

        // The Books tab lists the Books membership.
        tabs.getTabAt(titles.indexOf("BOOKS"))!!.select()
        var list: RecyclerView? = null
        idleUntil {
            list = activity.all().filterIsInstance<priretra.PrireTraListFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.rvPrireTra)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val adapter = list!!.adapter as membership.MembershipAdapter
        println("Books list: ${adapter.itemCount} item(s)")
        // Indonesian lists open with the tier's header row (Pena is free to join), then the Books membership.
        assertEquals(MembershipTier.FREE, (adapter.currentList!![0] as membership.MembershipAdapter.ListItem.HeaderItem).value)
        assertEquals(1, (0 until adapter.itemCount).count { adapter.getItemViewType(it) != membership.MembershipAdapter.HEADER_TYPE })

        // searching "yoga" lists Yoga Loka's membership; "zumba" finds none and says so
        val search = activity.all().filterIsInstance<PrireTraSearchFragment>().single().requireView()
        val etSearch = activity.findViewById<EditText>(R.id.etSearch)
        etSearch.requestFocus()
        // the search field says what it finds; Cancel, which closes the search, shows its word
        val cancel = activity.findViewById<View>(R.id.cancelButton)
        idleUntil { activity.layOut(); search.isShown }
        assertEquals(context.getString(R.string.hint_search_membership), hintOf(etSearch))
        assertEquals(listOf(context.getString(R.string.button_cancel)), texts(cancel))
        assertDrawn(etSearch, cancel)
        etSearch.setText("yoga")
        val rows = search.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { activity.layOut(); rows.isShown && rows.childCount > 0 }
        assertTrue(texts(rows).toString(), "Yoga Loka" in texts(rows) && "Fit Hub" !in texts(rows))
        etSearch.setText("zumba")
        val none = context.getString(R.string.label_open_membership_search_empty)
        idleUntil { activity.layOut(); none in texts(search) }
        assertEquals(listOf(none), texts(search))
    }

    @Test
    fun programsOpenToNoneShowAnEmptyList() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("id")
        // a card's programs, none of them open to join
        val intent = Intent(context, PrireTraActivity::class.java).putExtras(PrireTraActivity.createFilterArgs(listOf(999)))
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount >= 2 }
        tabs.getTabAt(1)!!.select()
        var adapter: membership.MembershipAdapter? = null
        idleUntil {
            adapter = activity.all().filterIsInstance<priretra.PrireTraListFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.rvPrireTra)?.adapter as? membership.MembershipAdapter
            adapter?.currentList != null
        }
        assertEquals(0, adapter?.currentList?.size)
    }

    @Test
    fun nearMeShowsHowFarEachMembershipIs() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("id")
        // location on, at Menteng in Jakarta, for the near-me list
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.1906; longitude = 106.8391; time = System.currentTimeMillis() }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        val intent = Intent(context, PrireTraActivity::class.java).putExtras(PrireTraActivity.createFilterArgs(emptyList()))
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()

        // Near me lists the memberships by their nearest store: Fit Hub Senayan, then Pena Blok M.
        var near: RecyclerView? = null
        idleUntil {
            activity.layOut()
            near = activity.all().filterIsInstance<priretra.PrireTraNearMeFragment>().firstOrNull()?.view?.findViewById(R.id.rvPrireTra)
            (near?.childCount ?: 0) >= 2
        }
        val distances = (0 until near!!.childCount).map { near!!.getChildAt(it).findViewById<TextView>(R.id.tvDistance).text.toString() }
        println("Near me: $distances")
        assertEquals(listOf("5 km", "7 km"), distances)
        // the screen's back control shows (an image)
        assertDrawn(activity.findViewById(R.id.backButton))
    }
}
