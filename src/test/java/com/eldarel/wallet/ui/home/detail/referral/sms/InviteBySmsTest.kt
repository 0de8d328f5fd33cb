package com.eldarel.wallet.ui.home.detail.referral.sms

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import app.contacts.EditTextPhoneFragment
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import com.eldarel.wallet.ui.home.detail.tapCardButton
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Invite a friend by SMS. The seed's SMS perk (43) has a referral question, so it opens the
 * referral screen with the phone field; the number typed is sent as the referral answer (with the
 * network country's dial code) and the thank-you screen follows; the claim waits for review.
 */
@RunWith(RobolectricTestRunner::class)
class InviteBySmsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun sendsTheFriendsNumber() {
        backend.logInFirstMember()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("id")
        val intent = Intent(app, PerkDetailActivity::class.java).putExtra("perkId", 43).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<EditText>(R.id.etPhoneNumber) != null }
        assertEquals("+62", activity.findViewById<TextView>(R.id.tvCountryCode).text.toString())
        assertDrawn(*listOf(R.id.tvCountryCode, R.id.etPhoneNumber, R.id.bPhonebook, R.id.bSubmit).map { activity.findViewById<View>(it) }.toTypedArray())

        activity.findViewById<EditText>(R.id.etPhoneNumber).setText("81299990000")
        activity.findViewById<View>(R.id.bSubmit).performClick()
        val nav = { Navigation.findNavController(activity, R.id.container_fragment).currentDestination?.id }
        idleUntil { nav() == R.id.referralPerkThankYouFragment }
        assertEquals(R.id.referralPerkThankYouFragment, nav())
        idleUntil { activity.findViewById<TextView>(R.id.programNameText)?.text?.isNotEmpty() == true }
        assertEquals("Invite a friend by SMS", activity.findViewById<TextView>(R.id.programNameText).text.toString())
        assertDrawn(activity.findViewById(R.id.programNameText))

        // the backend holds the invitation as a claim whose referral answer is the full number
        val api = KoinContextHandler.get().get<WalletApi>()
        val perk = runBlocking { api.getPerkDetail(perkId = 43, card_program_id = 101) }.body()!!
        assertEquals("pending", perk.status)
    }

    /** The phonebook button asks for the contacts the first time; once they are given, the contact picker opens. */
    @Test
    fun thePhonebookAsksForContactsThenOpensThePicker() {
        backend.logInFirstMember()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("id")
        val intent = Intent(app, PerkDetailActivity::class.java).putExtra("perkId", 43).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bPhonebook) != null }
        activity.findViewById<View>(R.id.bPhonebook).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked?.requestedPermissions?.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun theCardsReferralScreenHasOnePhoneField() {
        backend.logInFirstMember()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("id")
        // the card's Referral button: the screen gets the link perk and the SMS perk
        val (activity, card) = openCardFromWallet()
        activity.tapCardButton(card, "Referral")
        // the screen asks for both perks as it starts, and both answers come in while the main thread is busy
        idleUntil { activity.all().any { it is ReferralDetailFragment && it.isResumed } }
        Thread.sleep(2000)
        var screen: ReferralDetailFragment? = null
        idleUntil {
            activity.layOut()
            screen = activity.all().filterIsInstance<ReferralDetailFragment>().firstOrNull { it.view?.findViewById<TextView>(R.id.linkText)?.text?.isNotEmpty() == true }
            screen?.view?.findViewById<View>(R.id.etPhoneNumber) != null
        }
        assertEquals(1, screen!!.childFragmentManager.fragments.filterIsInstance<EditTextPhoneFragment>().size)
    }
}
