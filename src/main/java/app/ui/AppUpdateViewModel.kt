/*
 * Decides, on a background coroutine, which update prompt the screen should show. It combines a
 * remote-config minimum version, the Play in-app update check and a counter in shared preferences
 * that throttles how often the user is asked. checkVersion turns these into one UpdateState
 * delivered through LiveData. registerListener attaches the Play install-state listener, which
 * completes a downloaded update and removes itself once the update is installed. The listener must
 * be registered for the download callback to reach completeUpdate.
 */
package app.ui

import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.PrefKey
import app.remoteconfig.RemoteConfig
import kotlinx.coroutines.Dispatchers

class AppUpdateViewModel : BaseViewModel() {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(app)
    /**
     * The lambda's this is the enclosing view model, since a Kotlin lambda has no receiver of its
     * own, so the callbacks act on this instance.
     */
    private val installStateListener =
        InstallStateUpdatedListener { state -> onInstallStateChanged(this, state) }

    private fun completeUpdate() {
        appUpdateManager?.completeUpdate()
    }

    private fun onInstallStateChanged(
        appUpdateViewModel: AppUpdateViewModel, state:
        InstallState
    ) {
        when (state.installStatus()) {
            // A finished flexible download is applied straight away, and once installation
            // completes the listener unregisters itself.
            InstallStatus.DOWNLOADED -> appUpdateViewModel.completeUpdate()
            InstallStatus.INSTALLED -> appUpdateViewModel.unregisterListener()
            else -> {} /* No need to handle other callbacks */
        }
    }

    /**
     * Runs when the LiveData gets an active observer and emits at most one state; if remote config
     * returns no version, nothing is emitted and the counter is left untouched.
     */
    fun checkVersion(): LiveData<UpdateState> = liveData(scope.coroutineContext + Dispatchers.IO) {
        RemoteConfig.getVersion()?.let { version ->
            val currentVersion = PackageInfoCompat.getLongVersionCode(
                app.packageManager.getPackageInfo(app.packageName, 0)
            )

            // The user is asked again on the first check and once the counter passes 10
            var askUpdateCount = app.sharedPref.getInt(PrefKey.AskUpdateCount.name, 10)
            // Trace: with no stored value the default 10 becomes 11, which passes the over-10
            // check, so the user is asked and the stored value is reset to 1. While an update
            // stays available, later checks count 2, 3 and onward until the count again exceeds
            // 10.
            askUpdateCount += 1

            // Null when there are no white labels or none matches the fixed package name, and in
            // that case the minimum-version gate is skipped.
            val minVersion = version.whiteLabels?.firstOrNull {
                it.packageName == "com.eldarel.tsumoro"
            }?.minVersion
            val forceUpdateVersion = version.whiteLabels?.firstOrNull {
                it.packageName == "com.eldarel.tsumoro"
            }?.forceUpdateVersion

            // Example: installed version code 40 with minVersion 42 emits ForceUpdate and skips
            // both the Play check and every counter write.
            if (minVersion != null && currentVersion < minVersion) {
                emit(UpdateState.ForceUpdate)
            } else {
                try {
                    // Suspends until Play returns the update info; any exception thrown here or
                    // while emitting goes to the catch block below.
                    appUpdateManager.requestAppUpdateInfo().let { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() ==
                            UpdateAvailability.UPDATE_AVAILABLE
                        ) {
                            if (askUpdateCount == 1 || askUpdateCount > 10) {
                                // Flexible is preferred when allowed; otherwise immediate is
                                // chosen without checking whether it is allowed.
                                val updateType = if (appUpdateInfo.isUpdateTypeAllowed(
                                        AppUpdateType.FLEXIBLE
                                    )
                                ) {
                                    AppUpdateType.FLEXIBLE
                                } else AppUpdateType.IMMEDIATE

                                emit(
                                    UpdateState.UpdateAvailable(
                                        appUpdateManager,
                                        appUpdateInfo,
                                        updateType
                                    )
                                )
                            }

                            // The incremented count is stored whether or not the user was asked; a
                            // value over 10 is reset to 1 after the try block.
                            app.sharedPref.edit {
                                putInt(PrefKey.AskUpdateCount.name, askUpdateCount)
                            }
                        } else {
                            // With no update the counter goes back to 1, except when the
                            // incremented value is 2, where the stored value is already 1.
                            if (askUpdateCount != 2) {
                                app.sharedPref.edit {
                                    putInt(PrefKey.AskUpdateCount.name, 1)
                                }
                            }
                            emit(UpdateState.NoUpdate)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    // Without the Play info, only the remote forceUpdateVersion can trigger a
                    // prompt, and only under the same counter rule; when that version is missing
                    // or not newer, nothing is emitted and the counter is not stored here.
                    if (forceUpdateVersion != null && currentVersion < forceUpdateVersion) {
                        if (askUpdateCount > 10 || askUpdateCount == 1) {
                            emit(UpdateState.UpdateLater)

                            app.sharedPref.edit {
                                putInt(PrefKey.AskUpdateCount.name, 1)
                            }
                        } else {
                            app.sharedPref.edit {
                                putInt(PrefKey.AskUpdateCount.name, askUpdateCount)
                            }
                        }
                    }
                }

                // Applies after both the success and the failure path, so any count over 10 ends
                // up stored as 1.
                if (askUpdateCount > 10) {
                    app.sharedPref.edit {
                        putInt(PrefKey.AskUpdateCount.name, 1)
                    }
                }
            }
        }
    }

    fun registerListener() {
        try {
            appUpdateManager?.registerListener(installStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterListener() {
        try {
            appUpdateManager?.unregisterListener(installStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    sealed class UpdateState {
        object ForceUpdate : UpdateState()
        object UpdateLater : UpdateState()
        object NoUpdate : UpdateState()
        /**
         * Carries the manager and info the caller needs, along with the chosen AppUpdateType
         * constant.
         */
        class UpdateAvailable(
            val appUpdateManager: AppUpdateManager,
            val appUpdateInfo: AppUpdateInfo,
            val updateType: Int
        ) : UpdateState()
    }

    companion object {

    }
}
