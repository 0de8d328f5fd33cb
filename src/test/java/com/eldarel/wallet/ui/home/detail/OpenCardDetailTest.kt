package com.eldarel.wallet.ui.home.detail

import app.balance.BalanceListFragment
import app.subscription2.SubscriptionPromoDialog
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.tsumoro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.eldarel.wallet.ui.activities.MainActivity
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * From the wallet, the member taps a card and its detail opens: the card's name in the
 * toolbar and its sections (the balance, the card menu with its History button, the stores) built
 * from the server's card; its "web" banner opens the web view.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCardDetailTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun tappingACardInTheWalletOpensItsDetail() {
        val card = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!
        val program = backend.state.byId("programs", card.str("programId"))!!.str("programName")

        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        idleUntil { activity.layOut(); "History" in texts(screen.view) }

        assertEquals(program, screen.binding.tvToolbarTitle.text.toString())
        assertEquals("card menu shown once: ${texts(screen.view)}", 1, texts(screen.view).count { it == "History" })
        assertFalse("no error toast", ShadowToast.showedToast(activity.getString(R.string.something_went_wrong)))
        val content = screen.requireView()
        idleUntil { activity.layOut(); "Beans" in texts(content) && "Kopi Senja Dago" in texts(content) }
        val balance = screen.childFragmentManager.fragments.filterIsInstance<BalanceListFragment>().first().requireView()
        assertDrawn(screen.binding.bBack, screen.binding.bShowCode, screen.binding.bOption, screen.binding.bNotification,
            balance.findViewById(R.id.tvValue), screen.childFragmentManager.findFragmentByTag("buttons")!!.requireView().labelled("History"), content.labelled("Kopi Senja Dago"))

        // the card's banner sent as "web" opens its page in the web view
        var bannerImage: android.view.View? = null
        idleUntil { activity.layOut(); bannerImage = screen.binding.banner.getChildAt(0); bannerImage != null }
        assertDrawn(bannerImage!!)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        bannerImage!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        // back to the wallet, then the same card again: it opens again (its card scope is reused)
        activity.onBackPressed()
        val (_, again) = openCardFromWallet(FIRST_CARD)
        assertEquals(program, again.binding.tvToolbarTitle.text.toString())
    }

    @Test
    fun theCardIsBuiltAgainWhileAMembershipPlanIsOpen() {
        val (activity, screen) = openCardFromWallet(FIRST_CARD)
        val plan = PrireTraDetailResponse.Subscription(id = 7, name = "Premium", priceTag1 = "Rp200.000", priceTag2 = "Rp150.000")
        SubscriptionPromoDialog.newInstance("Go premium", plan, PrireTraCallback(PrireTraDetailResponse(id = 7), screen)).show(screen.childFragmentManager, "tag")
        assertTrue("plan not shown", idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView).containsAll(listOf("Go premium", "Rp150.000")) })
        // as on a rotation: the system builds the card screen and the open plan again
        activity.recreate()
        assertTrue("card not shown again", idleUntil(30_000) {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it !== activity && (it as? MainActivity)?.currentScreen() is CardDetailFragment }
        })
    }
}
