package com.eldarel.wallet.ui.home.detail.garmeVio

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.garmeVio.detail.GarmeVioDetailFragment
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.texts
import java.time.Duration
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.eldarel.wallet.datasource.db.app.AppDatabase
import navigation.GarmeVioNavigation
import org.koin.core.context.KoinContextHandler
import java.time.Instant
import android.os.Looper
import com.eldarel.wallet.common.widget.TadaTicketView
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.garmeVio.widget.UseRewardButton
import rewardlist.RewardListFragment
import rewardbuttons.RewardButtonsFragment
import androidx.fragment.app.Fragment
import app.dialog.ConfirmationDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.obj
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On the card of a dynamic-reward program the member taps a reward ticket, its detail
 * opens, "use reward" claims it and the code to show at the cashier opens; back on the card, the
 * reward is counted as used. A partner's reward ordered online is held with its order until the order is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class UseDynamicRewardTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    /** Opens the treats card and taps the ticket of the reward [name]; returns its detail screen (with its [button]). */
    private fun openRewardDetail(name: String, button: Int = R.id.bUseReward): Pair<MainActivity, GarmeVioDetailFragment> {
        val (activity, screen) = openCardFromWallet(TREATS_CARD)
        var ticket: View? = null
        var tickets: List<View> = emptyList()
        // the card shows first as cached (from before a reward was put on hold), then as loaded: tap the ticket
        // once it is on hold for Cancel order, else usable, as the detail opens with the ticket's state
        idleUntil(30_000) {
            activity.layOut()
            val section = screen.childFragmentManager.findFragmentByTag("dynamic-reward") as? CardGarmeVioFragment
            val items = section?.view?.findViewById<LinearLayout>(R.id.llSectionItems)
            tickets = items?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            ticket = tickets.firstOrNull { (it.tag as? CardDetail.GarmeVioEntity.GarmeVio)?.let { r -> r.name == name && r.isUnavailable == (button == R.id.bCancelOrder) } == true }
            ticket != null
        }
        assertNotNull("ticket of $name on the card", ticket)
        // each ticket is drawn at a ticket's height (the window laid out tall)
        tickets.forEach { assertTrue("ticket ${(it.tag as CardDetail.GarmeVioEntity.GarmeVio).name} is ${it.height} px high", it.height in 1 until 1920) }
        // the card's rewards section lists the rewards by name
        val listed = texts(screen.childFragmentManager.fragments.filterIsInstance<RewardListFragment>().firstOrNull()?.view)
        assertTrue("rewards listed: $listed", name in listed)
        // the reward actions section names at most a reward of the card, by its name
        val actions = texts(screen.childFragmentManager.fragments.filterIsInstance<RewardButtonsFragment>().single().view)
        assertTrue("reward actions: $actions", actions.all { a -> tickets.any { (it.tag as CardDetail.GarmeVioEntity.GarmeVio).name == a } })
        ticket!!.performClick()

        // the detail shows its buttons for the reward as loaded (a button bound before, from the ticket's state, is replaced)
        var detail: GarmeVioDetailFragment? = null
        idleUntil(30_000) {
            activity.layOut()
            detail = activity.currentScreen() as? GarmeVioDetailFragment
            detail?.viewModel?.let { it.detailResult.value is Resource.Success && it.loading.value == false } == true &&
                detail?.view?.findViewById<Button>(button) != null
        }
        assertNotNull("reward detail with its button", detail?.view?.findViewById<Button>(button))
        return activity to detail!!
    }

    @Test
    fun usingARewardShowsItsCodeToTheCashier() {
        val (activity, detail) = openRewardDetail("Welcome pastry")
        assertTrue("title: ${texts(detail.view)}", "Welcome pastry" in texts(detail.view))
        val shown = detail.requireView()
        assertDrawn(shown.findViewById(R.id.tvTitle), shown.findViewById(R.id.tvEgiftTerms), shown.findViewById(R.id.tvExpiry), shown.findViewById(R.id.bUseReward))

        detail.requireView().findViewById<Button>(R.id.bUseReward).performClick()

        idleUntil { activity.layOut(); activity.currentScreen() is BarcodeNumberFragment }
        val claim = backend.state.rows("rewardClaims").single()
        val code = claim.str("code")!!
        val screen = activity.currentScreen() as BarcodeNumberFragment
        idleUntil { activity.layOut(); texts(screen.view).any { it.replace(" ", "") == code } }
        assertTrue("code shown: ${texts(screen.view)}", texts(screen.view).any { it.replace(" ", "") == code })
        assertTrue(texts(screen.view).toString(), "Show this QR code to the staff to redeem your reward." in texts(screen.view))
        assertEquals("claimed", claim.str("status"))

        // back on the card: its rewards are still listed, the used one counted
        val left = { (activity.currentScreen() as? com.eldarel.wallet.ui.home.detail.CardDetailFragment)?.all()
            ?.filterIsInstance<CardGarmeVioFragment>()?.flatMap { f -> f.view?.findViewById<LinearLayout>(R.id.llSectionItems)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TadaTicketView } }.orEmpty() }
            ?.firstOrNull { (it.tag as CardDetail.GarmeVioEntity.GarmeVio).name == "Welcome pastry" }?.content2TextView?.text?.toString() }
        androidx.navigation.fragment.NavHostFragment.findNavController(screen).popBackStack(R.id.cardDetailFragment, false)
        idleUntil(30_000) { activity.layOut(); left() == "0 left" }
        assertEquals("Welcome pastry on the card", "0 left", left())
        val listed = (activity.currentScreen() as Fragment).all().filterIsInstance<RewardListFragment>().flatMap { texts(it.view) }
        assertTrue("rewards section: $listed", "Welcome pastry" in listed)

        // Partner brunch is a partner's (external) e-voucher: ordered on its page, the claim is held with an order
        // until cancelled. In this test: GarmeVioNavigation (an object) keeps the WalletApi of the first test using it.
        val (activity2, brunch) = openRewardDetail("Partner brunch")
        brunch.requireView().findViewById<Button>(R.id.bUseReward).performClick()
        idleUntil { activity2.layOut(); activity2.all().any { it is ChooseMethodBottomSheet && it.view != null } }
        activity2.all().filterIsInstance<ChooseMethodBottomSheet>().single().requireView().findViewById<Button>(R.id.btnMethodOnline).performClick()
        assertEquals("http://127.0.0.1/partner/senja-bakery/order", shadowOf(activity2).nextStartedActivity.dataString)
        brunch.onResume() // back from the partner page: the reward is loaded again, now held
        val used = activity2.getString(R.string.label_pdr_reward_already_used)
        assertTrue("held: ${texts(brunch.view)}", idleUntil { activity2.layOut(); used in texts(brunch.view) })
        val (activity3, held) = openRewardDetail("Partner brunch", R.id.bCancelOrder)
        held.requireView().findViewById<Button>(R.id.bCancelOrder).performClick()
        idleUntil { held.childFragmentManager.fragments.any { it is ConfirmationDialog && it.view != null } }
        val confirm = held.childFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        assertTrue(texts(confirm.view).toString(), "Cancel the order of this reward? You can use the reward again after that." in texts(confirm.view))
        confirm.requireView().findViewById<View>(R.id.bPositive).performClick()
        idleUntil { activity3.layOut(); held.view?.findViewById<Button>(R.id.bUseReward) != null }
        assertEquals("cancelled", backend.state.rows("rewardClaims").last().str("status"))
        assertNotNull("usable again", held.requireView().findViewById<Button>(R.id.bUseReward))
    }

    /**
     * Used with the card's "Use reward", its code opens and the reward counts as used back on the card, also when the card
     * loads slowly and its new state comes before the e-voucher lookup's: no longer "1 left", no longer offered, and no error shown.
     */
    @Test
    fun aRewardUsedOnTheCardIsCountedThere() {
        val (activity, screen) = openCardFromWallet(TREATS_CARD)
        navigationOfThisTest()
        val pastry = {
            (screen.childFragmentManager.findFragmentByTag("dynamic-reward") as? CardGarmeVioFragment)?.view?.findViewById<LinearLayout>(R.id.llSectionItems)
                ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TadaTicketView } }
                ?.firstOrNull { (it.tag as CardDetail.GarmeVioEntity.GarmeVio).name == "Welcome pastry" }
        }
        val left = { pastry()?.content2TextView?.text?.toString() }
        val use = { screen.view?.findViewById<UseRewardButton>(R.id.useRewardButton)?.findViewById<Button>(R.id.bUseReward) }
        val offered = { use()?.let { it.isShown && it.isEnabled } == true && screen.viewModel.rewardLiveData.value?.name == "Welcome pastry" }
        idleUntil(30_000) { activity.layOut(); left() == "1 left" && offered() }
        assertTrue("Use reward offered for Welcome pastry (${left()})", offered())
        // from here the card's detail answers after 2 s, the e-voucher lookup after 4 s (after a card load begun with it); toasts count from the use
        backend.answerDelay = { if (it.endsWith("/cards/$TREATS_CARD")) 2_000 else if ("/egifts/" in it) 4_000 else 0 }
        ShadowToast.reset()
        use()!!.performClick()

        assertTrue("code screen opened", idleUntil(30_000) { activity.layOut(); activity.currentScreen() is BarcodeNumberFragment })
        val claim = backend.state.rows("rewardClaims").single()
        assertEquals("claimed", claim.str("status"))
        val codeScreen = activity.currentScreen() as BarcodeNumberFragment
        assertTrue("code shown: ${texts(codeScreen.view)}", idleUntil { activity.layOut(); texts(codeScreen.view).any { it.replace(" ", "") == claim.str("code") } })
        androidx.navigation.fragment.NavHostFragment.findNavController(codeScreen).popBackStack(R.id.cardDetailFragment, false)
        // the card loads again once the claim is stored (the claimed ticket's pulse runs on the main looper's clock)
        idleUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.layOut(); left() == "0 left" }
        assertEquals("0 left", left())
        assertFalse("Use reward still offered for the used reward", offered())
        assertNull("toast after the use: ${ShadowToast.getTextOfLatestToast()}", ShadowToast.getLatestToast())
    }

    /** A reward is used once a day: used today, its use button is off and says when it comes back. */
    @Test
    fun aRewardUsedTodayComesBackTomorrow() {
        val reward = backend.state.find("dynamicRewards") { it.str("name") == "Free upsize" }!!
        backend.state.insert("rewardClaims", obj("id" to 9001, "userId" to 1, "cardId" to 103, "rewardId" to reward.str("id")!!.toInt(),
            "programId" to 40, "code" to "RC-EARLIER", "status" to "claimed", "createdAt" to Instant.now().toString()))

        val (activity, detail) = openRewardDetail("Free upsize")
        val label = detail.requireView().findViewById<TextView>(R.id.tvLabelRewardDisabled)
        idleUntil { activity.layOut(); label.text.isNotEmpty() && label.visibility == View.VISIBLE }

        assertFalse("use button off", detail.requireView().findViewById<Button>(R.id.bUseReward).isEnabled)
        assertEquals(activity.getString(R.string.label_pdr_reward_available_tomorrow), label.text.toString())
        assertEquals("no second claim", 1, backend.state.rows("rewardClaims").size)
    }

    /** GarmeVioNavigation (an object) keeps the WalletApi and database of the first test using it: it is handed this test's. */
    private fun navigationOfThisTest() {
        val koin = KoinContextHandler.get()
        mapOf("rewardApi" to koin.get<WalletApi>(), "appDatabase" to koin.get<AppDatabase>()).forEach { (name, value) ->
            val held = GarmeVioNavigation::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(GarmeVioNavigation)
            held.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(held, value)
        }
    }

    private companion object {
        /** The first member's card of the dynamic-reward program (Senja Daily Treats). */
        const val TREATS_CARD = "2042000100000003"
    }
}
