/*
 * Follows a card's "Share offer" button through the whole lead-offer screen in one Robolectric
 * test: the captured intent starts MGLActivity, then the offer list, share sheet, offer page,
 * search, sort sheet, statistics and history tabs are each reached in turn. Screens fill in from
 * the BackendServer asynchronously, so each step polls with idleUntil, laying out the activity on
 * every pass, until the expected fragment, view or text appears. Expected values such as the
 * program name, the share row and the approved count are read from backend.state, not written out.
 * All steps share one MGLActivity, one offer list and one dismissed-or-open sheet, so they must
 * run in this order: the sheet closes before the row is tapped, and the offer page closes before
 * the search.
 */
package com.eldarel.mgl

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MglRowItemBinding
import app.ui.binding2.HistoryListBinding
import app.ui.binding2.RewardItemBinding
import com.eldarel.mgl.detail.MGLDetailFragment
import com.eldarel.mgl.detail.item.MGLItemFragment
import com.eldarel.mgl.detail.item.SellItemAdapter
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.ui.common.sortfilter.SortFilterFragment
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import databinding.MglFragmentItemBinding
import databinding.MglFragmentItemDetailBinding
import mgl.categoryitem.CategoryItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.now
import stubs.backend.obj
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.detail.texts

/**
 * From the card's "Share offer" button the member opens the lead-generation offers, shares
 * one (Android's share intent carries the tracked link the backend recorded for this card) and
 * the leads the card brought in are counted.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLeadOfferTest {
    /**
     * A new server is created for each test instance and is started through the rule below.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun shareAnOfferWithTheTrackedLink() {
        val (main, card) = openCardFromWallet(FIRST_CARD)
        main.tapCardButton(card, "Share offer")
        var started: Intent? = null
        // nextStartedActivity removes one intent per call, so any intent queued ahead of the
        // MGLActivity one is taken and dropped while the polling goes on.
        idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == MGLActivity::class.java.name }?.let { started = it }; started != null }
        assertNotNull("lead generation page started", started)

        // Robolectric does not launch started activities itself, so the captured intent is
        // replayed into a new controller; setup() takes it to resumed.
        val mgl = Robolectric.buildActivity(MGLActivity::class.java, started).setup().get()
        // The expected store name comes from the seeded LG10 row; first throws if no such row
        // exists.
        val program = backend.state.rows("leadPrograms").first { it.str("id") == "LG10" }
        idleUntil {
            mgl.layOut()
            // The detail fragment's tvStore showing the program name is taken as the sign that the
            // offer data has loaded.
            mgl.all().filterIsInstance<MGLDetailFragment>().firstOrNull()?.view?.findViewById<TextView>(com.eldarel.tsumoro.mgl.R.id.tvStore)?.text?.toString() == program.str("name")
        }

        // the offer's name, the way back and its share, sort and statistics controls are seen
        assertDrawn(*listOf(com.eldarel.tsumoro.mgl.R.id.tvStore, com.eldarel.tsumoro.mgl.R.id.bBack, com.eldarel.tsumoro.mgl.R.id.bShareWhatssapp,
            com.eldarel.tsumoro.mgl.R.id.btCopyLink, com.eldarel.tsumoro.mgl.R.id.bShareOther, com.eldarel.tsumoro.mgl.R.id.bSortFilter,
            com.eldarel.tsumoro.mgl.R.id.bStatistics, com.eldarel.tsumoro.mgl.R.id.etSearch).map { mgl.findViewById<View>(it) }.toTypedArray())
        // The first category's offers; share the first one from its row.
        var list: RecyclerView? = null
        // Only a category fragment that already has a view counts, and the wait ends once its list
        // adapter holds at least one offer.
        idleUntil {
            mgl.layOut()
            list = mgl.all().filterIsInstance<CategoryItemFragment>().firstOrNull { it.view != null }
                ?.let { MglFragmentItemBinding.bind(it.requireView()).franchiseeList }
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // A view holder for position 0 is created and bound by hand, so the test has a row to
        // click whether or not the RecyclerView has laid out its children; the cast fails if the
        // adapter is of another type.
        val adapter = list!!.adapter as SellItemAdapter
        val row = adapter.createViewHolder(list!!, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        // Both the list and its first entry are nullable and are forced here; the name check pins
        // which seeded offer comes first.
        val item = adapter.currentList!![0]!!
        assertEquals("Cafe partnership", item.name)
        idleUntil { mgl.layOut(); list!!.childCount > 0 }
        // This separately checks that the first laid-out child shows its share image.
        assertDrawn(MglRowItemBinding.bind(list!!.getChildAt(0)).shareImage)
        // The click goes to the share image of the hand-bound row, not of the laid-out child.
        MglRowItemBinding.bind(row.itemView).shareImage.performClick()

        var sheet: MGLShareBottomSheet? = null
        idleUntil { sheet = mgl.all().filterIsInstance<MGLShareBottomSheet>().firstOrNull { it.view != null }; sheet != null }
        // The "More" option is expected to end in the system chooser that is awaited next.
        tapLabelled(sheet!!.requireView(), "More")

        var shared: Intent? = null
        // Started intents other than a chooser are skipped and dropped while polling.
        idleUntil { shadowOf(mgl).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.let { shared = it }; shared != null }
        // The chooser wraps the real intent in EXTRA_INTENT; that inner intent holds the action
        // and the text.
        val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The last LG10 row in "shares" is taken as the share that this tap recorded; its card
        // number and shareId feed the link check.
        val share = backend.state.rows("shares").last { it.str("leadProgram") == "LG10" }
        assertEquals(FIRST_CARD, share.str("cardNo"))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // For example, a shareId of S gives "/lead/LG10?ref=" followed by FIRST_CARD and
        // "&share=S"; any prefix before "/lead" is not checked.
        assertTrue("shared text holds the tracked link: $text", text.contains("/lead/LG10?ref=$FIRST_CARD&share=${share.str("shareId")}"))

        // Back on the page: a search that matches no offer says so.
        sheet!!.dismiss()
        // dismiss() goes through the fragment manager, so the wait lasts until no share sheet is
        // still added.
        idleUntil { mgl.layOut(); mgl.all().none { it is MGLShareBottomSheet && it.isAdded } }

        // The offer's own page from a tap on its row: its back image is drawn with a picture and leads back to the page.
        mgl.layOut()
        // The activity is laid out first, so child 0 exists again after the sheet has closed.
        list!!.getChildAt(0).performClick()
        var detail: MGLItemFragment? = null
        // The offer page is a separate MGLItemFragment; the wait lasts until one of them has a
        // view.
        idleUntil { mgl.layOut(); detail = mgl.all().filterIsInstance<MGLItemFragment>().firstOrNull { it.view != null }; detail != null }
        assertNotNull("offer page opened", detail)
        val back = MglFragmentItemDetailBinding.bind(detail!!.requireView()).backButton
        // The page's title must match the offer bound from row 0.
        assertEquals(item.name, MglFragmentItemDetailBinding.bind(detail!!.requireView()).itemNameText.text.toString())
        assertDrawn(back)
        assertNotNull("back image has a picture", back.drawable)
        // a link in the offer's description that no installed app opens leaves the member on the page
        val description = MglFragmentItemDetailBinding.bind(detail!!.requireView())
        idleUntil { description.lytDescription.visibility == View.VISIBLE }
        // While checkActivities is on, Robolectric's startActivity throws when no installed
        // activity resolves the intent; it is switched off again right after so later steps are
        // not affected.
        shadowOf(mgl.application).checkActivities(true)
        // A true result means the page's WebViewClient handled the link itself instead of letting
        // the WebView load it.
        assertTrue(shadowOf(description.wvDescription).webViewClient.shouldOverrideUrlLoading(description.wvDescription, "mailto:partners@kopisenja.test"))
        shadowOf(mgl.application).checkActivities(false)
        back.performClick()
        // Back is complete only when the offer page is gone and the statistics button shows again.
        idleUntil { mgl.layOut(); mgl.all().none { it is MGLItemFragment && it.isAdded } && mgl.findViewById<View>(com.eldarel.tsumoro.mgl.R.id.bStatistics)?.isShown == true }
        assertTrue("back on the offers page", mgl.all().none { it is MGLItemFragment && it.isAdded })
        val etSearch = mgl.findViewById<android.widget.EditText>(com.eldarel.tsumoro.mgl.R.id.etSearch)
        // A query that no seeded offer is expected to match.
        etSearch.setText("bengkel")
        val search = mgl.findViewById<View>(com.eldarel.tsumoro.mgl.R.id.fragmentSearch)
        val none = mgl.getString(com.eldarel.tsumoro.R.string.label_lead_search_empty)
        // The search area must show exactly one visible text, the empty-result label.
        idleUntil { mgl.layOut(); texts(search) == listOf(none) }
        assertEquals(listOf(none), texts(search))
        // Clearing the query brings back the full list for the steps after it.
        etSearch.setText("")

        // sort opens the sort sheet; its close leads back to the page
        mgl.findViewById<View>(com.eldarel.tsumoro.mgl.R.id.bSortFilter).performClick()
        var sort: View? = null
        idleUntil { mgl.layOut(); sort = mgl.all().filterIsInstance<SortFilterFragment>().firstOrNull()?.view; sort != null }
        // The sort sheet's views come from the app's main R, not the mgl module's R.
        assertDrawn(sort!!.findViewById(com.eldarel.tsumoro.R.id.rbLowest), sort!!.findViewById(com.eldarel.tsumoro.R.id.bApply))
        sort!!.findViewById<View>(com.eldarel.tsumoro.R.id.ivClose).performClick()
        idleUntil { mgl.layOut(); mgl.findViewById<View>(com.eldarel.tsumoro.mgl.R.id.bStatistics)?.isShown == true }

        // The leads summary of this card (the seed's one approved lead).
        backend.state.insert("leads", obj("id" to 2, "leadProgram" to "LG10", "cardNo" to FIRST_CARD, "itemId" to 2, "username" to "Kantor Maju", "status" to "pending", "date" to now()))
        mgl.findViewById<View>(com.eldarel.tsumoro.mgl.R.id.bStatistics).performClick()
        // The count is read after that insert; one approved lead in the seed means the summary
        // must hold a line starting "Approved: 1".
        val approved = backend.state.rows("leads").count { it.str("cardNo") == FIRST_CARD && it.str("status") == "approved" }
        var summary: String? = null
        idleUntil { mgl.layOut(); summary = mgl.findViewById<TextView>(com.eldarel.tsumoro.R.id.mglSummaryText)?.text?.toString(); summary?.contains("Approved") == true }
        assertTrue("leads summary: $summary", summary!!.lines().any { it.startsWith("Approved: $approved") })

        // the pending leads (one the member brought in today), each dated as a date and time, not the time as sent
        var history: RecyclerView? = null
        idleUntil {
            mgl.layOut()
            // The wait lasts until one history fragment with a view has a list with at least one
            // lead.
            history = mgl.all().filterIsInstance<app.selderex.ListHistoryMglFragment>().firstOrNull { it.view != null }?.let { HistoryListBinding.bind(it.requireView()).historyList }
            (history?.adapter?.itemCount ?: 0) > 0
        }
        val leads = history!!.adapter as app.selderex.RewardHistoryAdapter
        // Row 0 is bound by hand with view type 0 so that its date text can be read.
        val lead = leads.createViewHolder(history!!, 0).also { leads.bindViewHolder(it, 0) }
        val date = RewardItemBinding.bind(lead.itemView).date.text.toString()
        // The date must have a one- or two-digit day, a three-letter month starting with a
        // capital, a four-digit year, a comma, then hours and minutes of two digits each.
        assertTrue("lead dated $date", Regex("\\d{1,2} [A-Z][a-z]{2} \\d{4}, \\d{2}:\\d{2}").matches(date))
        idleUntil { mgl.layOut(); history!!.childCount > 0 }
        assertDrawn(history!!.getChildAt(0))

        // a tab with no leads says so, with a title and a message of its own
        val stats = mgl.all().filterIsInstance<com.eldarel.mgl.detail.history.MGLStatisticsFragment>().single().requireView() as android.view.ViewGroup
        (stats.getChildAt(2) as androidx.viewpager2.widget.ViewPager2).setCurrentItem(2, false)
        var empty: HistoryListBinding? = null
        idleUntil {
            mgl.layOut()
            // Several history fragments can exist at once, so the one whose empty state is
            // actually shown is picked.
            empty = mgl.all().filterIsInstance<app.selderex.ListHistoryMglFragment>().mapNotNull { it.view }.map { HistoryListBinding.bind(it) }
                .firstOrNull { it.emptyStateLayout.isShown }
            empty != null
        }
        // The empty state needs a non-blank caption that differs from its subcaption.
        assertTrue("${empty!!.emptyCaption.text} / ${empty!!.emptySubcaption.text}", empty!!.emptyCaption.text.isNotBlank() && empty!!.emptyCaption.text != empty!!.emptySubcaption.text)
        assertDrawn(empty!!.emptyCaption, empty!!.emptySubcaption)
    }
}
