package com.eldarel.wallet.ui.authentication

import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.chaos.view.PinView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.hintOf
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Log in with phone + OTP against the stand-in backend; the token is stored and the wallet opens; a locked
 * account or one pending review ends on its own screen instead of the code screen, and a login locked by five wrong codes
 * opens on the locked screen with its countdown. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun setUp() {
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication() as TadaApp
        // a device always has an ANDROID_ID (the login sends it as the device id); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.sharedPref.edit(commit = true) {
            putBoolean(PrefKey.IS_ONBOARD.toString(), true)
        }
    }

    @Test
    fun phoneThenOtpOpensTheWallet() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val login = waitFor { activity.current() as? LoginFragment }
        val phone = login.requireView().findViewById<EditText>(R.id.etInput)
        assertDrawn(phone, login.requireView().findViewById(R.id.smsButton))
        // the dial code opens the country list: its close control and its named filter
        login.requireView().findViewById<View>(R.id.dialCode).performClick()
        val countries = waitFor { login.childFragmentManager.findFragmentById(R.id.fPhoneNumber)!!.childFragmentManager
            .findFragmentByTag("dialCode")?.takeIf { it.view != null } as DialogFragment? }
        val filter = countries.requireView().findViewById<TextView>(R.id.etFilter)
        assertDrawn(countries.requireView().labelled(activity.getString(R.string.button_close)), filter)
        assertFalse(hintOf(filter).isNullOrBlank())
        countries.dismiss()
        phone.setText("81200000001")
        login.requireView().findViewById<View>(R.id.smsButton).performClick()

        val verify = waitFor { activity.current() as? InputVerificationCodeFragment }
        // the code field under its close and help controls and the login banner (remote settings), which its action takes away
        val banner = verify.requireView().findViewById<BannerView>(R.id.bannerView)
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); banner.takeIf { it.isShown && it.titleText == "Welcome back" } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertDrawn(verify.requireView().findViewById(R.id.pinView), verify.requireView().labelled(activity.getString(R.string.button_close)),
            verify.requireView().labelled(activity.getString(R.string.title_help_otp)), banner.labelled("Welcome back"))
        banner.labelled("Log in with your phone number.").performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse("the banner is still shown", banner.isShown)
        val otp = waitFor { backend.lastOtp("6281200000001") }
        verify.requireView().findViewById<PinView>(R.id.pinView).setText(otp)

        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val token = (activity.application as TadaApp).sharedPref.getString(PrefKey.TokenJWT.toString(), null)
        assertFalse(token.isNullOrBlank())
    }

    @Test
    fun anAccountLockedBySupportEndsOnTheLockedScreen() {
        val activity = requestCodeFor("81200000004")
        val locked = waitFor { activity.current() as? LockedFragment }
        assertEquals(activity.getString(R.string.title_account_locked),
            locked.requireView().findViewById<TextView>(R.id.appCompatTextView).text.toString())
        assertDrawn(locked.requireView().findViewById(R.id.appCompatTextView))
    }

    @Test
    fun anAccountPendingReviewEndsOnThePendingReviewScreen() {
        val email = backend.state.userByPhone("6281200000003")!!.str("email")!!
        val activity = requestCodeFor("81200000003")
        val pending = waitFor { activity.current() as? PendingReviewFragment }
        val info = pending.requireView().findViewById<TextView>(R.id.info).text.toString()
        assertDrawn(pending.requireView().findViewById(R.id.info))
        assertTrue(info, email in info)
    }

    @Test
    fun aLoginLockedByFiveWrongCodesReopensOnTheLockedScreenWithItsCountdown() {
        // five wrong codes typed on the code screen
        val codeScreen = requestCodeFor("81200000001")
        val wrong = waitFor { backend.lastOtp("6281200000001") }.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        for (left in 4 downTo 1) {
            val verify = waitFor { codeScreen.current() as? InputVerificationCodeFragment }
            val attempts = verify.requireView().findViewById<TextView>(R.id.tvErrorAttempt)
            val message = codeScreen.getString(R.string.error_wrong_pass_code_attempt, left)
            verify.requireView().findViewById<PinView>(R.id.pinView).setText(wrong)
            waitFor { attempts.takeIf { it.text.toString() == message } }
            // the shake ends; how many attempts are left stays shown
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue("attempts left still shown", attempts.isShown && attempts.text.toString() == message)
        }
        // the fifth wrong code locks the login
        waitFor { codeScreen.current() as? InputVerificationCodeFragment }.requireView().findViewById<PinView>(R.id.pinView).setText(wrong)
        waitFor { codeScreen.current() as? LockedFragment }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val locked = waitFor { activity.current() as? LockedFragment }
        assertEquals(View.VISIBLE, locked.requireView().findViewById<View>(R.id.tvTimer).visibility)
        // its title and description, and the time left of the backend's five-minute lock
        ShadowLooper.idleMainLooper()
        fun text(id: Int) = locked.requireView().findViewById<TextView>(id).text.toString()
        assertEquals(activity.getString(R.string.title_account_locked), text(R.id.appCompatTextView))
        assertEquals(activity.getString(R.string.desc_account_locked), text(R.id.appCompatTextView2))
        assertTrue("countdown: ${text(R.id.tvTimer)}", text(R.id.tvTimer).matches(Regex("00:0[45]:\\d\\d")))
        assertDrawn(*listOf(R.id.appCompatTextView, R.id.appCompatTextView2, R.id.tvTimer).map { locked.requireView().findViewById<View>(it) }.toTypedArray())
    }

    /** A third code asked for locks asking for five minutes; once that lock has run out, Resend sends a new code. */
    @Test
    fun resendSendsACodeOnceTheRequestLockHasRunOut() {
        val activity = requestCodeFor("81200000001")
        val verify = waitFor { activity.current() as? InputVerificationCodeFragment }
        val resend = verify.requireView().findViewById<TextView>(R.id.tvForgotResend)
        fun sentAfter(last: Any?) = waitFor { backend.state.otp("6281200000001")?.takeIf { it !== last } }
        var last = sentAfter(null)
        // two more codes, each once the resend countdown has run
        repeat(2) {
            ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS)
            resend.performClick()
            last = sentAfter(last)
        }
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS)
        // five minutes on, the lock has run out
        val app = RuntimeEnvironment.getApplication() as TadaApp
        app.sharedPref.edit(commit = true) { putLong(PrefKey.LOGIN_LOCK.toString(), System.currentTimeMillis() - 1) }
        resend.performClick()
        sentAfter(last)
    }

    /** The login screen: types the national number and asks for the code by SMS. */
    private fun requestCodeFor(phone: String): AuthenticationActivity {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val login = waitFor { activity.current() as? LoginFragment }
        login.requireView().findViewById<EditText>(R.id.etInput).setText(phone)
        login.requireView().findViewById<View>(R.id.smsButton).performClick()
        return activity
    }

    private fun AuthenticationActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
