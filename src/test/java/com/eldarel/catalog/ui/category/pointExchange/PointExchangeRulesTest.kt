/*
 * Checks two rules of the point exchange screen against a stub backend under Robolectric. Each
 * test first calls openExchange, which checks and stores the active member before the host
 * activity starts. The tests then reach the screen through the navigation host's current fragment.
 * One test types amounts and reads the view model's priceInput and the award label. The other
 * opens the member sheet, types numbers the backend answers as unknown or inactive, and reads the
 * sheet's error line.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.membership.MembershipResolver
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The rules the exchange rests on: the amount typed is kept at or above the minimum (5,000 at 100 a
 * bean = 50 beans) in steps of 5 beans (10 miles); and a
 * member number the airline does not know, or knows as inactive, is refused in the member sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PointExchangeRulesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /**
     * The steps follow the exchange test's order. The member is resolved as Active (the cast fails
     * otherwise) and inserted into the database before the activity starts. The method returns
     * once the amount field shows its prefilled minimum.
     */
    private fun openExchange(): PointExchangeHost {
        val api = backend.openBeanCatalog()
        val item = api.milesItem()
        val check = runBlocking { api.checkGarudaMilesUserAccount(CheckGarudaMilesMemberRequest("", "123456789")).body()!! }
        val member = (MembershipResolver.resolve(check, item.programId, item.id) as MembershipResolver.MembershipResult.Active).result
        runBlocking(Dispatchers.IO) { KoinContextHandler.get().get<CatalogDatabase>().milesMemberDao.insert(member) }
        val activity = Robolectric.buildActivity(PointExchangeHost::class.java, Intent().putExtras(PointExchangeFragment.newInstance(item, member))).setup().get()
        idleUntil { activity.findViewById<EditText>(R.id.etAmount)?.text?.isNotBlank() == true }
        return activity
    }

    /**
     * The current destination's fragment is the NavHostFragment's primary navigation fragment, not
     * the activity's.
     */
    private fun PointExchangeHost.fragment(): Fragment? =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun amountStaysAboveMinimumInSteps() {
        val activity = openExchange()
        val vm = (activity.fragment() as PointExchangeFragment).viewModel
        val amount = activity.findViewById<EditText>(R.id.etAmount)
        val award = { activity.findViewById<TextView>(R.id.tvAwardAdd).text.toString() }
        // The wait's condition is never true, so the whole 300 span passes for the field's change
        // to reach priceInput before it is read.
        fun type(text: String): Double? { amount.setText(text); idleUntil(300) { false }; return vm.priceInput.value }

        // 30 beans is raised to 50, which at 5 beans for 10 miles gives +100.
        assertEquals("below the minimum: 50 beans", 50.0, type("30")!!, 0.0)
        assertEquals("+100", award())
        // 103 is floored to the step below, 100 beans, giving +200.
        assertEquals("not a step of 5: floored", 100.0, type("103")!!, 0.0)
        assertEquals("+200", award())
    }

    @Test
    fun unknownOrInactiveMemberNumberIsRefused() {
        val activity = openExchange()
        assertDrawn(activity.findViewById(R.id.switchMemberLayout))
        activity.findViewById<View>(R.id.switchMemberLayout).performClick()
        // The sheet is looked for among the current fragment's parent and child fragments, then
        // among the nav host's fragments, so it is found whichever manager shows it.
        val sheet = { activity.fragment()?.let { f -> (f.parentFragmentManager.fragments + f.childFragmentManager.fragments).filterIsInstance<PointExchangeMemberInputBottomSheet>().firstOrNull() }
            ?: (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.filterIsInstance<PointExchangeMemberInputBottomSheet>().firstOrNull() }
        idleUntil { sheet()?.view != null }
        val view = sheet()!!.requireView()
        val error = view.findViewById<TextView>(R.id.tvErrorMsg)
        assertDrawn(view.findViewById(R.id.etInput), view.findViewById(R.id.bContinue), view.findViewById(R.id.bClose))
        com.eldarel.catalog.assertHasImage(view.findViewById(R.id.bClose))

        view.findViewById<EditText>(R.id.etInput).setText("555555555")
        view.findViewById<View>(R.id.bContinue).performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_garuda_miles_member_not_found), error.text.toString())

        view.findViewById<EditText>(R.id.etInput).setText("987654321")
        view.findViewById<View>(R.id.bContinue).performClick()
        // The error line is already visible from the unknown number, so the wait also matches the
        // text to see the inactive message arrive.
        idleUntil { error.visibility == View.VISIBLE && error.text.toString() == activity.getString(R.string.error_garuda_miles_member_not_active) }
        assertEquals(activity.getString(R.string.error_garuda_miles_member_not_active), error.text.toString())
    }
}
