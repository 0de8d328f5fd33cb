package com.eldarel.wallet.ui.authentication

import androidx.core.content.edit
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.activities.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Jobs 3 and 4: the launcher sends a logged-in user straight to the wallet, and everyone to maintenance while the server says so. */
@RunWith(RobolectricTestRunner::class)
class RelaunchTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer().also { it.start() }
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
        (RuntimeEnvironment.getApplication() as TadaApp).sharedPref.edit(commit = true) {
            putString(PrefKey.TokenJWT.toString(), "stored-token")
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun storedTokenOpensTheWallet() = assertEquals(MainActivity::class.java.name, launcherStarts())

    @Test
    fun maintenanceOpensTheMaintenanceScreen() {
        backend.setMaintenance(true)
        assertEquals(MaintenanceActivity::class.java.name, launcherStarts())
    }

    private fun launcherStarts(): String? {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }
}
