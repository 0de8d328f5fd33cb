package com.eldarel.wallet.ui.home.detail.perk.detail

import android.os.Looper
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A test's rule: this backend runs for the test, the app points at it, and the first member logs in if asked. */
fun BackendServer.running(logIn: Boolean = false): TestRule = object : ExternalResource() {
    override fun before() {
        start()
        System.setProperty("tsumoro.baseUrl", baseUrl())
        if (logIn) logInFirstMember()
    }

    override fun after() = stop()
}

/** Logs the seed's first member in. */
fun BackendServer.logInFirstMember(): String = logInMember("81200000001")

/** Logs the seed member with [phone] in as the login does: OTP request, the OTP sent, the token stored (and returned). */
fun BackendServer.logInMember(phone: String): String {
    // The analytics tracker logs through the Facebook app-events logger, which needs the SDK set up.
    if (!com.facebook.FacebookSdk.isInitialized()) {
        com.facebook.FacebookSdk.setApplicationId("0")
        @Suppress("DEPRECATION")
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }
    val api = KoinContextHandler.get().get<WalletApi>()
    runBlocking { api.otpRequest(request = WalletCheckRequest(phoneNumber = phone, countryCode = "ID")) }
    val otp = lastOtp("62$phone")!!
    val login = runBlocking {
        api.loginUser(request = LoginWalletRequest(phoneNumber = phone, token = otp, countryCode = "ID"))
    }
    val app = RuntimeEnvironment.getApplication() as TadaApp
    app.sharedPref.edit().putString(PrefKey.TokenJWT.toString(), login.body()!!.token).commit()
    return login.body()!!.token
}

/** Runs the main looper until [done] holds (the backend answers on its own threads); whether it did. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}
