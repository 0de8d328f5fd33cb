package com.eldarel.wallet.ui.home.detail.referral

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.assertDrawn
import android.view.View
import com.eldarel.wallet.common.widget.NumberedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Invite friends by referral link. A referral-link perk opens PerkDetailActivity on the
 * referral graph; the referral screen shows the member's own link (the perk's link for this card),
 * tapping it copies the link, the member's referral counts show and the shared text has the link.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralLinkTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun showsAndCopiesTheReferralLink() {
        backend.logInFirstMember()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PerkDetailActivity::class.java).putExtra("perkId", 42).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        val link = { activity.findViewById<TextView>(R.id.linkText)?.text?.toString().orEmpty() }
        idleUntil { link().isNotEmpty() }
        assertEquals(R.id.referralPerkDetailFragment,
            Navigation.findNavController(activity, R.id.container_fragment).currentDestination?.id)
        assertEquals("http://127.0.0.1/r/kopi?card=2042000100000001", link())
        // the link, the share buttons, the history and the way back are seen
        assertDrawn(*listOf(R.id.linkText, R.id.linkLayout, R.id.whatsappButton, R.id.facebookButton, R.id.lineButton, R.id.moreButton,
            R.id.historyButton, R.id.backButton).map { activity.findViewById<View>(it) }.toTypedArray())

        activity.findViewById<android.view.View>(R.id.linkLayout).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link(), clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        // the counts of the member's referrals (the seed's Budi registered), kept by the app as it got them
        val registered = { activity.findViewById<NumberedText>(R.id.ntRegistered).numberView.text.toString() }
        idleUntil { registered() == "1" }
        assertEquals("1", registered())
        assertTrue("each count is named", texts(activity.findViewById(R.id.lytReferralSummary)).containsAll(listOf("Pending", "Made a purchase", "Registered")))
        assertDrawn(activity.findViewById<NumberedText>(R.id.ntRegistered).numberView, activity.findViewById<NumberedText>(R.id.ntRegistered).textView)
        // the text shared to other apps carries the link
        activity.findViewById<android.view.View>(R.id.moreButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.endsWith(link()))
    }
}
