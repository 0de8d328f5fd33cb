package com.eldarel.catalog.ui.category.buyback

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The bank step of a buyback: the bank picker the buyback form opens lists the banks,
 * narrows them to the typed text and hands the tapped bank back as "selectedBank".
 */
@RunWith(RobolectricTestRunner::class)
class BuybackBankTest {

    @Test
    fun typedTextNarrowsTheListAndTheTappedBankIsReturned() {
        val activity = Robolectric.buildActivity(BuybackBankActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.activity_buyback_bank_list)
        val all = list.adapter.count
        assertTrue("banks listed: $all", all > 1)

        // a phone's window shows the search field (named) and the banks
        activity.window.decorView.layOut()
        assertDrawn(activity.findViewById(R.id.searchBank), list.getChildAt(0))
        assertEquals("Search bank", activity.findViewById<EditText>(R.id.searchBank).hint.toString())
        activity.findViewById<EditText>(R.id.searchBank).setText("man")
        // the adapter filters on its own thread and publishes on the main looper
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (list.adapter.count < all) break
            Thread.sleep(20)
        }
        val shown = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        println("Banks for 'man': $shown")
        assertTrue("narrowed: $shown", shown.isNotEmpty() && shown.size < all && shown.all { it.contains("man", true) })

        list.performItemClick(null, 0, 0)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(shown[0], result.resultIntent.getStringExtra(BuybackBankActivity.KEY_SELECTED_BANK))
        assertTrue(activity.isFinishing)
    }
}
