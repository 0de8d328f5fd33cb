/*
 * Checks which update states the version check of AppUpdateViewModel emits for different Firebase
 * Remote Config values. Each test sets the config defaults, and in one case also fetches, before
 * checkedStates subscribes to checkVersion's LiveData and pumps the main looper until a state
 * arrives. One test raises the installed version code so that the app sits above the minimum.
 */
package app.ui

import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The update rules: the remote android_version decides a forced update; the in-app defaults ask for none;
 * the remote settings' newer version (fetched as the launcher does) asks the member to update.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateViewModelTest {

    @Test
    fun defaultsHoldNoVersion() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfig.getInstance().getDefaults())
        // With only the in-app defaults in place, no version is given at all.
        assertNull(RemoteConfig.getVersion())
    }

    @Test
    fun minimumVersionAboveTheAppForcesTheUpdate() {
        // These defaults hold only an android_version entry for this package, with minVersion and
        // forceUpdateVersion both 10. The version code is left as the test runner sets it, so the
        // check must give exactly one ForceUpdate.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_version" to
            """{"whiteLabels":[{"packageName":"com.eldarel.tsumoro","minVersion":10,"forceUpdateVersion":10}]}"""))
        val states = checkedStates()
        assertTrue("states: $states", states.singleOrNull() is AppUpdateViewModel.UpdateState.ForceUpdate)
    }

    @Test
    fun anAppAlreadyAboveTheMinimumVersionIsNotForcedToUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's package info can be changed here. Version code 11 is above both thresholds
        // of 10, so neither ForceUpdate nor UpdateLater may appear, while any other state or none
        // at all passes.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 11
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_version" to
            """{"whiteLabels":[{"packageName":"com.eldarel.tsumoro","minVersion":10,"forceUpdateVersion":10}]}"""))
        val states = checkedStates()
        assertTrue("states: $states", states.none { it is AppUpdateViewModel.UpdateState.ForceUpdate || it is AppUpdateViewModel.UpdateState.UpdateLater })
    }

    @Test
    fun theRemoteNewerVersionAsksForTheUpdate() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfig.getInstance().getDefaults())
        // The fetch result is not awaited; the looper pumping in checkedStates gives it time to
        // land before the check reads the config.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val states = checkedStates()
        assertTrue("states: $states", states.singleOrNull() is AppUpdateViewModel.UpdateState.UpdateLater)
    }

    /** The states the version check gives, waited for up to two seconds. */
    private fun checkedStates(): List<AppUpdateViewModel.UpdateState> {
        val states = mutableListOf<AppUpdateViewModel.UpdateState>()
        AppUpdateViewModel().checkVersion().observeForever { states.add(it) }
        // Up to 100 rounds of 20 ms each, about two seconds. return@repeat only ends the current
        // round, so later rounds run but do nothing once a state has arrived.
        repeat(100) {
            if (states.isNotEmpty()) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Can be empty if no state came in time; each caller's singleOrNull or none assertion then
        // decides the result.
        return states
    }
}
