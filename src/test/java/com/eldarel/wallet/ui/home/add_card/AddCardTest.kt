package com.eldarel.wallet.ui.home.add_card

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.subscription2.giveFitHubCard
import app.subscription2.storeMemberProfile
import com.eldarel.scanner.ScanFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.hintOf
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.tvToolbarTitle
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.obj
import com.eldarel.wallet.ui.home.registration.RegistrationCardActivity
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * From the wallet the member taps "scan QR"; the add-card screen's scanner reads a friend's
 * referral QR link in a camera frame (zxing); the server gives the member a card of the friend's program, and
 * that card's detail opens.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private val friendsCard = "2042000200000030"

    @Before
    fun logIn() {
        storeMemberProfile()
        // the second member holds a card of a program (Fit Hub Membership) the first member has not joined
        backend.giveFitHubCard(2, friendsCard)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stop() {
        ScanFragment.pendingCode = null
    }

    private lateinit var addCard: ActivityController<PrireTraActivity>

    /** Taps the wallet's scan button; returns the add-card screen it starts, with its scanner attached. */
    private fun openAddCard(): Pair<PrireTraActivity, AddCardFragment> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { home.layOut(); home.findViewById<android.view.View>(R.id.btScanQr) != null }
        home.findViewById<android.view.View>(R.id.btScanQr).performClick()
        val started: Intent? = shadowOf(home).nextStartedActivity
        assertEquals(PrireTraActivity::class.java.name, started?.component?.className)
        addCard = Robolectric.buildActivity(PrireTraActivity::class.java, started).setup()
        val activity = addCard.get()
        var screen: AddCardFragment? = null
        idleUntil { screen = activity.currentScreen() as? AddCardFragment; screen?.childFragmentManager?.fragments?.any { it is ScanFragment } == true }
        assertNotNull("the add-card screen with its scanner", screen)
        return activity to screen!!
    }

    /** Taps the row that opens the number entry, as a member does; the entry's named field, Search and close draw. */
    private fun openNumberEntry(screen: AddCardFragment) {
        val view = screen.requireView()
        tapLabelled(view, view.context.getString(R.string.label_type_card_number))
        val field = view.findViewById<EditText>(R.id.edCardNumber)
        assertDrawn(field, view.findViewById(R.id.bSearch), view.labelled(view.context.getString(R.string.button_close)))
        assertEquals(view.context.getString(R.string.hint_card_number), hintOf(field))
    }

    private fun PrireTraActivity.currentScreen() =
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun myCardsOf(programId: Int) = backend.state.rows("cards").filter { it.int("userId") == 1 && it.int("programId") == programId }

    @Test
    fun scanningAFriendsReferralQrAddsTheirProgramsCard() {
        val (activity, screen) = openAddCard()
        val scanner = screen.childFragmentManager.fragments.filterIsInstance<ScanFragment>().first()

        // the friend's referral link as a QR code in front of the camera
        val qr = QRCodeWriter().encode("https://portal-a.example/referral/$friendsCard", BarcodeFormat.QR_CODE, 300, 300)
        val frame = IntArray(300 * 300) { if (qr[it % 300, it / 300]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
        assertTrue("the scanner reads and takes the code", scanner.deliverFrame(300, 300, frame))

        var detail: CardDetailFragment? = null
        idleUntil { detail = activity.currentScreen() as? CardDetailFragment; detail != null }
        val added = myCardsOf(30)
        assertEquals("the member now holds one card of the friend's program", 1, added.size)
        assertNotNull("a card detail opens", detail)
        assertEquals("it is the new card's", added.single().str("no"), detail!!.requireArguments().getString("card_detail"))
        // the new card loads: its program's name in the toolbar
        val program = backend.state.byId("programs", "30")!!.str("programName")
        idleUntil { detail!!.binding.tvToolbarTitle.text.toString() == program }
        assertEquals(program, detail!!.binding.tvToolbarTitle.text.toString())
    }

    /** A scanned number of no program is refused, and the scanner takes the next code: the friend's referral link. */
    @Test
    fun afterARefusedNumberTheScannerTakesTheNextCode() {
        val (activity, screen) = openAddCard()
        val scanner = screen.childFragmentManager.fragments.filterIsInstance<ScanFragment>().first()
        assertTrue(scanner.deliver("1234567890"))
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.message_card_not_found) }
        assertEquals(activity.getString(R.string.message_card_not_found), ShadowToast.getTextOfLatestToast())

        assertTrue("the scanner takes the next code", scanner.deliver("https://portal-a.example/referral/$friendsCard"))
        assertTrue("its card detail opens", idleUntil { activity.currentScreen() is CardDetailFragment })
    }

    /** A shared referral link carries parameters after the friend's code; the code alone goes to the server. */
    @Test
    fun scanningAReferralLinkWithParametersAddsTheirProgramsCard() {
        val (activity, screen) = openAddCard()
        val scanner = screen.childFragmentManager.fragments.filterIsInstance<ScanFragment>().first()
        assertTrue(scanner.deliver("https://portal-a.example/referral/$friendsCard?utm_source=share#invite"))
        idleUntil { activity.currentScreen() is CardDetailFragment }
        assertEquals("the member now holds one card of the friend's program", 1, myCardsOf(30).size)
    }

    /** A typed number of an active card nobody holds: its detail asks for the registration, whose form adds the card to the member. */
    @Test
    fun typingAFreeCardsNumberRegistersItToTheMember() {
        backend.state.insert("cards", obj("id" to 305, "userId" to null, "programId" to 30, "no" to "2042000900000555", "pin" to "000000",
            "status" to "active", "balance" to 0, "experience" to 0, "expiredAt" to "2028-12-31T23:59:59Z", "hidden" to false))
        val (activity, screen) = openAddCard()
        openNumberEntry(screen)
        screen.view!!.findViewById<EditText>(R.id.edCardNumber).setText("2042 0009 0000 0555")
        screen.view!!.findViewById<android.view.View>(R.id.bSearch).performClick()

        var started: Intent? = null
        // the wallet's start of this screen (and any permission request) came first: look past them
        idleUntil(30_000) { started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == RegistrationCardActivity::class.java.name }; started != null }
        assertEquals(RegistrationCardActivity::class.java.name, started?.component?.className)
        // a card of a program without rewards, not registered yet: no reward or order actions on its detail
        val rewardActions = listOf(R.string.button_pdr_use_reward, R.string.button_pdr_cancel_order, R.string.button_pdr_continue_payment).map { activity.getString(it) }
        fun shownActions() = texts((activity.currentScreen() as CardDetailFragment).view).filter { it in rewardActions }
        activity.layOut()
        assertEquals("before the registration", emptyList<String>(), shownActions())
        addCard.pause() // the form covers the card detail
        val form = Robolectric.buildActivity(RegistrationCardActivity::class.java, started).setup().get()
        var submit: Button? = null
        idleUntil(30_000) { submit = form.findViewById(R.id.btSubmit); submit?.isEnabled == true }
        submit!!.performClick()
        assertTrue("the form is sent and closes", idleUntil(30_000) { form.isFinishing })
        assertEquals("the card is the member's now", listOf("2042000900000555"), myCardsOf(30).map { it.str("no") })

        // back on the card detail behind the form: it loads the member's card
        shadowOf(activity).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        addCard.resume()
        val detail = activity.currentScreen() as CardDetailFragment
        idleUntil(30_000) { activity.layOut(); "History" in texts(detail.view) }
        assertTrue("the card's sections: ${texts(detail.view)}", "History" in texts(detail.view))
        assertEquals("once registered", emptyList<String>(), shownActions())
    }

    @Test
    fun typingASuspendedCardsNumberIsRefused() {
        val (activity, screen) = openAddCard()
        openNumberEntry(screen)
        screen.view!!.findViewById<EditText>(R.id.edCardNumber).setText("2042 0009 0000 0002")
        screen.view!!.findViewById<android.view.View>(R.id.bSearch).performClick()

        val suspended = activity.getString(R.string.message_card_suspended)
        idleUntil { ShadowToast.getTextOfLatestToast() == suspended }
        assertEquals(suspended, ShadowToast.getTextOfLatestToast())
        assertTrue("still on the add-card screen", activity.currentScreen() is AddCardFragment)
        assertEquals(null, backend.state.find("cards") { it.str("no") == "2042000900000002" }!!.int("userId"))

        // the second member's card: refused as another member's
        screen.view!!.findViewById<EditText>(R.id.edCardNumber).setText("2042 0002 0000 0001")
        screen.view!!.findViewById<android.view.View>(R.id.bSearch).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != suspended }
        assertEquals("This card belongs to another member", ShadowToast.getTextOfLatestToast())
    }
}
