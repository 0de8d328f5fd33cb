package com.eldarel.wallet.ui.home.detail.transactions.detail

import com.eldarel.wallet.common.widget.TitleTextView
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.view.View
import android.widget.TextView
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.EvoucherRedempRequest
import com.eldarel.tsumoro.R
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Open a transaction and rate the store. The member used an e-voucher at a store's
 * cashier; from the e-voucher history the transaction opens in TrxDetailActivity, the store can be
 * rated once, and after the rating the screen shows it locked with the stars given.
 */
@RunWith(RobolectricTestRunner::class)
class RateEVoucherTransactionTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    private lateinit var api: WalletApi

    @Before
    fun startBackend() {
        // The screens log views and the rating through the analytics SDK, which the app expects set up.
        api = KoinContextHandler.get().get()
        backend.logInFirstMember()
    }

    @Test
    fun ratesTheStoreOfAnEVoucherUse() {
        // The member uses an e-voucher at the Dago store's cashier, then finds it in the history.
        val used = runBlocking {
            api.redeemEVoucher(request = EvoucherRedempRequest(voucherNumber = "EV7100000001", cashierCode = "CASH-KS-01"))
        }
        assertTrue("voucher use answered ${used.code()}", used.isSuccessful)
        val history = runBlocking { api.getEvoucherTransaction(cardNumber = "2042000100000001", page = 1, perPage = 10) }
        val row = history.body()!!.first()

        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            TrxDetailActivity::class.java, TrxDetailActivity.newIntentWithEVoucher(context, row)
        ).setup().get()

        val rating = { activity.findViewById<View>(R.id.lRating) }
        assertTrue("detail not shown", idleUntil { rating()?.visibility == View.VISIBLE })
        val title = activity.findViewById<TextView>(R.id.tvTitle).text.toString()
        println("E-voucher transaction: '$title' at ${activity.findViewById<TextView>(R.id.tvLocation).text}")
        assertEquals("Free Latte", title)
        // the use's number and its type beside their titles, the amount it took off, and the rating form
        val number = activity.findViewById<TitleTextView>(R.id.tvTransactionId).content
        val type = activity.findViewById<TitleTextView>(R.id.tvVoucherType).content
        assertEquals(row.trxNo, number.text.toString())
        assertEquals(context.getString(R.string.transaction_history_egift_redemption), type.text.toString())
        assertDrawn(activity.findViewById(R.id.tvTitle), number, type, activity.findViewById(R.id.tvAmount),
            rating()!!.findViewById(R.id.ratingBar), rating()!!.findViewById(R.id.bSubmit))

        // Four stars and a note, then submit.
        val bar = rating()!!.findViewById<BaseRatingBar>(R.id.ratingBar)
        bar.rating = 4f
        rating()!!.findViewById<TextView>(R.id.etSuggestion).text = "Friendly barista"
        val submit = rating()!!.findViewById<View>(R.id.bSubmit)
        assertTrue("submit enabled after rating", submit.isEnabled)
        submit.performClick()

        // The backend keeps the rating and the refreshed screen shows it locked.
        assertTrue("rating not locked after submit", idleUntil { submit.visibility == View.GONE })
        assertEquals(4f, rating()!!.findViewById<BaseRatingBar>(R.id.ratingBar).rating)
        val detail = runBlocking { api.getTransactionDetail(id = row.id) }.body()
        assertNotNull(detail)
        assertEquals(4, detail!!.storeRating?.rate)
    }
}
