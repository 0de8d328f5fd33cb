package app.attachment

import androidx.lifecycle.Observer
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.di.addressModule
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Opening a card's detail, the load the card detail screen rests on: logged in as the
 * member, the card's CardDetailRepo asks the stand-in backend for the card, maps the network card
 * detail into the one cached shape (CardDetail) and stores it, which is what the screen observes.
 */
@RunWith(RobolectricTestRunner::class)
class CardDetailLoadTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** Logs in as the login screen does: OTP request, OTP login, token stored under TokenJWT. */
    private fun logIn(app: TadaApp, phone: String) = runBlocking {
        val api: WalletApi = object : KoinComponent {}.getKoin()._scopeRegistry.rootScope.get(WalletApi::class, null, null)
        val check = api.otpRequest(request = WalletCheckRequest(phoneNumber = phone, countryCode = "62"))
        assertTrue("otp request: ${check.code()}", check.isSuccessful)
        val code = backend.lastOtp("62$phone") ?: error("no OTP issued")
        val login = api.loginUser(request = LoginWalletRequest(phoneNumber = phone, token = code, countryCode = "62"))
        assertTrue("login: ${login.code()}", login.isSuccessful)
        val token = login.body()!!.token
        app.sharedPref.edit().putString(PrefKey.TokenJWT.toString(), token).commit()
    }

    @Test
    fun loadsTheCardAndCachesItForTheScreen() {
        val app = RuntimeEnvironment.getApplication() as TadaApp
        logIn(app, "81200000001")
        // The cache database is served by addressModule, one of the area modules TadaApp loads.
        loadKoinModules(addressModule)

        val repo = CardDetailRepo("2042000100000001")
        var cached: CardDetail? = null
        val observer = Observer<CardDetail?> { cached = it }
        repo.cardDetailData.observeForever(observer)

        runBlocking { repo.doRequest(System.currentTimeMillis()) }

        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cached != null) break
            Thread.sleep(20)
        }
        repo.cardDetailData.removeObserver(observer)

        val detail = cached
        assertNotNull("card cached, last result ${repo.result.value}", detail)
        assertEquals("2042000100000001", detail!!.number)
        assertTrue("balances: ${detail.balances}", detail.balances.isNotEmpty())
    }
}
