package com.eldarel.wallet.ui.membership

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 53: discover open memberships. The membership screen loads the programs open to join in the
 * phone's country, shows one tab per program category after the "near me" tab, and a category tab
 * lists that category's memberships.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverMembershipsTest {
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

    @Test
    fun openMembershipsShowByCategory() {
        logIn()
        val context = RuntimeEnvironment.getApplication()
        // No location permission here: the country comes from the mobile network, as on a phone
        // with location off.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkCountryIso("id")

        val intent = Intent(context, PrireTraActivity::class.java)
            .putExtras(PrireTraActivity.createFilterArgs(emptyList()))
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount >= 3 }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        println("Membership tabs: $titles")
        assertEquals(context.getString(R.string.label_open_membership_near_me), titles.first())
        // The seed's two open programs in Indonesia: Fit Hub (Health) and Pena (Books).
        assertEquals(setOf("HEALTH", "BOOKS"), titles.drop(1).toSet())

        // The Books tab lists the Books membership.
        tabs.getTabAt(titles.indexOf("BOOKS"))!!.select()
        var list: RecyclerView? = null
        idleUntil {
            list = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<priretra.PrireTraListFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.rvPrireTra)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val adapter = list!!.adapter!!
        println("Books list: ${adapter.itemCount} item(s)")
        // Indonesian lists open with the category's header row, then the Books membership.
        assertEquals(membership.MembershipAdapter.HEADER_TYPE, adapter.getItemViewType(0))
        assertEquals(1, (0 until adapter.itemCount).count { adapter.getItemViewType(it) != membership.MembershipAdapter.HEADER_TYPE })
    }
}
