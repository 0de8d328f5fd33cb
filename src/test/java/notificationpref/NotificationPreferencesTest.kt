/*
 * Tests NotificationPrefViewModel against a local BackendServer, with the notification base URL
 * pointed at it before each test. A first view model loads customer 41's channels and the email
 * channel must read "1". A second view model sets new email, push and SMS choices, saves them, and
 * is polled until saveState leaves Loading. A third view model reloads the preferences to confirm
 * the saved values came back from the service.
 */
package notificationpref

import androidx.lifecycle.Observer
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * A card's notification preferences, the rule the screen rests on: the view model loads
 * the card customer's channels from the preference service and saving sends the member's choice,
 * which the service returns on the next load. Runs against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun startBackend() {
        System.setProperty("tsumoro.notifBaseUrl", backend.baseUrl())
    }

    /**
     * Observes forever because the test has no lifecycle owner. It pumps the main looper up to 200
     * times, 20 ms apart, and stops at the first non-Loading value. The observer is removed
     * afterwards; with no value at all it throws, and a value still Loading is returned as it is.
     */
    private fun load(vm: NotificationPrefViewModel): Resource<ResponseGetNotificationPreferences> {
        var last: Resource<ResponseGetNotificationPreferences>? = null
        val observer = Observer<Resource<ResponseGetNotificationPreferences>> { last = it }
        val live = vm.getNotificationPreferences()
        live.observeForever(observer)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (last != null && last !is Resource.Loading) break
            Thread.sleep(20)
        }
        live.removeObserver(observer)
        return last ?: error("no answer from the preference service")
    }

    @Test
    fun loadsTheChannelsAndSavesTheChoice() {
        val first = load(NotificationPrefViewModel(customerId = 41, brand = "Brand"))
        assertTrue("loaded: $first", first is Resource.Success)
        assertEquals("1", (first as Resource.Success).data.email)

        val vm = NotificationPrefViewModel(customerId = 41, brand = "Brand")
        vm.setEmailPreference("0")
        vm.setPushPreference("1")
        vm.setSmsPreference("1")
        vm.savePreferences()
        // Stops once saveState holds a non-Loading value, or after 200 rounds; the reload below
        // shows whether the save reached the service.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (vm.saveState.value?.let { it !is Resource.Loading } == true) break
            Thread.sleep(20)
        }

        // A fresh view model, so the values come from the service rather than from vm's own
        // fields.
        val again = load(NotificationPrefViewModel(customerId = 41, brand = "Brand"))
        assertTrue("reloaded: $again", again is Resource.Success)
        val data = (again as Resource.Success).data
        assertEquals("0", data.email)
        assertEquals("1", data.sms)
        assertEquals("Brand", vm.getBrandName())
    }
}
