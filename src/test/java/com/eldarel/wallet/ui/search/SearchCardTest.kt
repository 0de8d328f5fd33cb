package com.eldarel.wallet.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.SearchItem
import search.SearchResultsAdapter
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.assertEndsInWindow
import com.eldarel.wallet.ui.home.hintOf
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertEquals

/**
 * From the wallet home the member opens My vouchers, taps its search bar (main_navigation's
 * action to searchCardFragment), types a card's program name and sees that card in the results.
 */
@RunWith(RobolectricTestRunner::class)
class SearchCardTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Before
    fun login() {
        // The login keeps the member's profile in the app database, as AuthViewModel does after the OTP.
        val api = KoinContextHandler.get().get<WalletApi>()
        val profile = runBlocking { api.getUserProfile() }.body()!!
        runBlocking { KoinContextHandler.get().get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Home, My vouchers, its search bar, [term] typed: the results list once it shows [expected]. */
    private fun search(term: String, expected: String, found: (SearchItem) -> Boolean): RecyclerView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun layout() = activity.window.decorView.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }
        idleUntil { activity.findViewById<View>(R.id.btMyVoucher) != null }
        activity.findViewById<View>(R.id.btMyVoucher).performClick()
        // The voucher list settles first: a list still loading when its view goes would call back into it.
        fun listed() = activity.findViewById<RecyclerView>(R.id.voucherList)?.adapter?.itemCount ?: 0
        idleUntil { listed() > 0 && activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == false }
        idleUntil(1_000) { false }
        activity.findViewById<View>(R.id.searchLayout).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.edKeyword) != null }
        activity.findViewById<EditText>(R.id.edKeyword).setText(term)

        val list = activity.findViewById<RecyclerView>(R.id.paymentList)
        val adapter = list.adapter as SearchResultsAdapter
        fun hit() = (0 until adapter.itemCount).map { adapter.getItem(it) }.any(found)
        idleUntil { layout(); hit() && expected in texts(list) }
        assertTrue("search results hold $expected", hit())
        assertTrue("the row shows $expected: ${texts(list)}", expected in texts(list))
        // the named keyword field with Cancel beside it, the row, the list ending in the window
        val keyword = activity.findViewById<EditText>(R.id.edKeyword)
        assertDrawn(keyword, list.rootView.labelled(activity.getString(R.string.button_cancel)), list.labelled(expected))
        assertEquals(activity.getString(R.string.showcase_desc_home_search), hintOf(keyword))
        assertEndsInWindow(list)
        return list
    }

    @Test
    fun typingACardNameListsThatCard() {
        val token = (RuntimeEnvironmentToken.token())
        val uid = backend.state.userForToken(token)!!["id"].toString()
        val card = backend.state.rows("cards").first { it["userId"]?.toString() == uid && it["hidden"]?.toString() != "true" }
        val name = backend.state.byId("programs", card["programId"].toString())!!["programName"].toString().trim('"')
        val list = search(name, name) { it is SearchItem.CardItem && it.wallet.programName == name }
        // Opening the result keeps it as a recent search: back on the search with the keyword cleared, it is listed under Recent.
        val activity = list.context as MainActivity
        list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { (list.adapter as SearchResultsAdapter).getItem(it) is SearchItem.CardItem })!!.itemView.performClick()
        idleUntil { activity.currentScreen() is CardDetailFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.findViewById<EditText>(R.id.edKeyword) != null }
        // Cancel clears the keyword
        tapLabelled(activity.window.decorView, activity.getString(R.string.button_cancel))
        val recents = activity.findViewById<RecyclerView>(R.id.paymentList)
        idleUntil { activity.layOut(); texts(recents).containsAll(listOf("Recent", name)) }
        assertTrue("recent searches: ${texts(recents)}", texts(recents).containsAll(listOf("Recent", name)))
    }

    /** No wallet of the member matches an open program he hasn't joined: it is listed as a membership. */
    @Test
    fun typingAnOpenProgramNotJoinedListsItAsMembership() {
        val token = RuntimeEnvironmentToken.token()
        val uid = backend.state.userForToken(token)!!["id"].toString()
        val joined = backend.state.rows("cards").filter { it["userId"]?.toString() == uid }.map { it["programId"].toString() }
        val open = backend.state.rows("programs").first { it["open"]?.toString() == "true" && it["id"].toString() !in joined }
        val name = open["programName"].toString().trim('"')
        val brand = backend.state.byId("merchants", open["merchantId"].toString())!!["brand"].toString().trim('"')
        search(name, brand) { it is SearchItem.MembershipItem && it.membership.programName == name }
    }
}

private object RuntimeEnvironmentToken {
    fun token(): String = (org.robolectric.RuntimeEnvironment.getApplication() as com.eldarel.wallet.TadaApp).sharedPref
        .getString(com.eldarel.wallet.common.PrefKey.TokenJWT.toString(), null)!!
}
