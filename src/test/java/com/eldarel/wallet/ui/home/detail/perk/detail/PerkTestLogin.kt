package com.eldarel.wallet.ui.home.detail.perk.detail

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.backend.BackendServer

/**
 * A test's rule: this backend runs for the test, the app points at it, and the first member logs in if asked.
 * At the end the test's screens close and the app's calls end, so none of its work reaches the next test.
 */
fun BackendServer.running(logIn: Boolean = false): TestRule = object : ExternalResource() {
    override fun before() {
        start()
        System.setProperty("tsumoro.baseUrl", baseUrl())
        if (logIn) logInFirstMember()
    }

    override fun after() {
        // the screens go first, so nothing starts new calls; the backend's stop then ends the answers it still holds back
        try { closeOpenActivities() } finally { stop() }
        val calls = (KoinContextHandler.get().get<Retrofit>().callFactory() as OkHttpClient).dispatcher
        check(idleUntil { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }) {
            "the app's calls still run after the test: ${calls.runningCalls().map { it.request().url }}"
        }
    }
}

/** Takes every activity the test left open through onPause, onStop and onDestroy: its screens stop observing, its view models' loads end. */
private fun closeOpenActivities() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    monitor.getActivitiesInStage(Stage.RESUMED).forEach(instrumentation::callActivityOnPause)
    listOf(Stage.PAUSED, Stage.STARTED, Stage.RESTARTED).flatMap(monitor::getActivitiesInStage).forEach(instrumentation::callActivityOnStop)
    listOf(Stage.STOPPED, Stage.CREATED).flatMap(monitor::getActivitiesInStage).forEach(instrumentation::callActivityOnDestroy)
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
