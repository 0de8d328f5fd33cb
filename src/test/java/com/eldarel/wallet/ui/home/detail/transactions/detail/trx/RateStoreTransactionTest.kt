package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.eldarel.wallet.common.widget.LayoutTransactionRating
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.transaction.AmountHighlightView
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.TitleTextView
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Open a card transaction (a purchase at the Dago store) and rate the store. The detail
 * shows the store, the POS bill lines, and a rating form; after five stars the backend keeps the
 * rating and the refreshed detail shows it locked.
 */
@RunWith(RobolectricTestRunner::class)
class RateStoreTransactionTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun opensThePurchaseAndRatesTheStore() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            TrxDetailActivity::class.java, TrxDetailActivity.newIntentWithTransactionId(context, 9001L)
        ).setup().get()

        // the rating form the detail adds under the amounts
        val rating = { activity.findViewById<ViewGroup>(R.id.feeView)?.children?.firstOrNull { it is LayoutTransactionRating } }
        idleUntil { rating()?.visibility == View.VISIBLE }
        assertEquals("Kopi Senja Dago", activity.findViewById<TextView>(R.id.locationText).text.toString())
        // a point program's purchase: its amount row shows the 450 points it earned, as in the card's history
        val amount = activity.findViewById<ViewGroup>(R.id.feeView).children.filterIsInstance<AmountHighlightView>().firstOrNull { it.isShown }
        assertEquals("450 Points", amount?.findViewById<TextView>(R.id.tvAmount)?.text?.toString()?.removePrefix("+ "))
        // the bill the cashier sent: its number and its two lines
        assertEquals("DG-0502-0017", activity.findViewById<TextView>(R.id.tvBillNumber).text.toString())
        val lines = activity.findViewById<RecyclerView>(R.id.rvItems)
        lines.measure(0, 0); lines.layout(0, 0, 1000, 1000)
        assertEquals(2, lines.adapter!!.itemCount)
        // the transaction's number and its type (as the app names a purchase that earned points), beside their titles
        val number = activity.findViewById<TitleTextView>(R.id.tvTransactionNumber)
        val type = activity.findViewById<TitleTextView>(R.id.tvTransactionType)
        assertEquals("TRX-9001", number.content.text.toString())
        assertEquals(context.getString(R.string.transaction_history_approved), type.content.text.toString())
        assertDrawn(number.content, type.content, activity.findViewById(R.id.locationText), amount!!, activity.findViewById(R.id.tvBillNumber),
            rating()!!.findViewById(R.id.ratingBar), rating()!!.findViewById(R.id.etSuggestion), rating()!!.findViewById(R.id.bSubmit))
        assertEquals(context.getString(R.string.hint_notes), rating()!!.findViewById<TextView>(R.id.etSuggestion).hint?.toString())
        // a purchase with no store phone and nothing to pay or open shows none of those sections' buttons
        assertTrue(listOf(R.id.callButton, R.id.copyButton, R.id.actionButton).none { activity.findViewById<View>(it).isShown })

        val bar = rating()!!.findViewById<BaseRatingBar>(R.id.ratingBar)
        // stars chosen and then cleared leave nothing to send
        bar.rating = 3f
        bar.rating = 0f
        assertFalse(rating()!!.findViewById<View>(R.id.bSubmit).isEnabled)
        bar.rating = 5f
        rating()!!.findViewById<TextView>(R.id.etSuggestion).text = "Great coffee"
        val submit = rating()!!.findViewById<View>(R.id.bSubmit)
        submit.performClick()

        idleUntil { rating()?.findViewById<View>(R.id.bSubmit)?.visibility == View.GONE }
        assertEquals(5f, rating()!!.findViewById<BaseRatingBar>(R.id.ratingBar).rating)
        val api = KoinContextHandler.get().get<WalletApi>()
        val detail = runBlocking { api.getTransactionDetail(id = 9001L) }.body()!!
        assertEquals(5, detail.storeRating?.rate)
    }

    @Test
    fun anUnknownTransactionClosesTheScreen() {
        // The backend knows no transaction 99999: the screen shows the error and closes instead
        // of showing an empty detail.
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            TrxDetailActivity::class.java, TrxDetailActivity.newIntentWithTransactionId(context, 99999L)
        ).setup()
        idleUntil { controller.get().isFinishing }
        assertTrue("screen still open", controller.get().isFinishing)
    }
}
