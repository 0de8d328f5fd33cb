/*
 * Wraps the split-install API so callers can check whether an on-demand feature module is present
 * and can request it as a stream of ModuleState values. requestModule is the main path. It emits
 * Installed at once when the module's name is already among the installed modules. Otherwise it
 * registers a session listener inside a callbackFlow, starts the install, and relays that module's
 * status updates until collection stops. requestModuleLiveData exposes the same stream to
 * lifecycle-aware observers, and every call shares the one SplitInstallManager created at
 * construction.
 */
package app.bundle

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import org.koin.core.KoinComponent
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class BundleManager(private val context: Context) : KoinComponent {
    /**
     * Created once per BundleManager; the queries, listener registrations and install requests
     * below all go through this instance.
     */
    private val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(context)

    /**
     * Compares the installed module names with the feature's module name by equality, which gives
     * the same answer as containsModule.
     */
    fun isInstalled(feature: DynamicFeature): Boolean {
        val installedModules = splitInstallManager.installedModules
        return installedModules.any { it == feature.moduleName() }
    }

    /**
     * Cold flow: nothing is queried or installed until it is collected, and each new collection
     * repeats the check and may start another install request.
     */
    fun requestModule(feature: DynamicFeature): Flow<ModuleState> = flow {
        val installedModules = splitInstallManager.installedModules
        val isInstalled = containsModule(installedModules, feature)

        if (isInstalled) {
            emit(ModuleState.Installed)
            // Ends the flow after the single Installed value, so no listener is registered and no
            // install is started.
            return@flow
        }

        val request = SplitInstallRequest.newBuilder()
            .addModule(feature)
            .build()

        // trySend is used inside the listener because the listener callback is not a coroutine and
        // cannot suspend.
        val flowState = callbackFlow<ModuleState> {
            val listener = SplitInstallStateUpdatedListener { state ->
                if (feature.moduleName() !in state.moduleNames()) return@SplitInstallStateUpdatedListener
                // Each numeric session status becomes one ModuleState; a Failed state built from
                // an error status carries the reported error code and module names in its message.
                when (state.status()) {
                    // Status codes not listed here emit nothing, and code 0 emits Failed.
                    0 -> trySend(ModuleState.Failed(Exception("Unknown")))
                    1 -> trySend(ModuleState.Pending)
                    2 -> trySend(ModuleState.Downloading)
                    3 -> trySend(ModuleState.Downloaded)
                    4 -> trySend(ModuleState.Installing)
                    5 -> trySend(ModuleState.Installed)
                    6 -> trySend(ModuleState.Failed(Exception("Error: ${state.errorCode()} for module ${state.moduleNames()}")))
                    7 -> trySend(ModuleState.Canceling)
                    8 -> trySend(ModuleState.Canceled)
                    9 -> trySend(ModuleState.RequiresUserConfirmation)
                }
            }

            // The listener receives updates for every session; those of sessions that do not
            // install this module are skipped.
            splitInstallManager.registerListener(listener)

            // Unregister the listener once the channel is closed.
            awaitClose { splitInstallManager.unregisterListener(listener) }
        }

        // The state flow only completes on cancellation, so the install is started before collecting it.
        splitInstallManager.startInstall(request)
        // Suspends here while the collector stays active, forwarding each state; cancelling
        // collection closes the channel, and that runs the unregistering in awaitClose.
        emitAll(flowState)
    }

    /**
     * asLiveData collects the flow when the LiveData gains an active observer and cancels it some
     * time after the last observer goes away, which also removes the listener.
     */
    fun requestModuleLiveData(feature: DynamicFeature): LiveData<ModuleState> =
        requestModule(feature).asLiveData()

    private fun containsModule(installedModules: Iterable<String>, featureModule: DynamicFeature) =
        installedModules.contains(featureModule.moduleName())

    /**
     * Lets the builder take a DynamicFeature directly; inside it, the call resolves to the
     * builder's own addModule(String) with the feature's module name.
     */
    private fun SplitInstallRequest.Builder.addModule(dynamicFeature: DynamicFeature) =
        addModule(dynamicFeature.moduleName())

    /**
     * One value for each status the listener can report; Failed is the only one built with an
     * argument.
     */
    sealed class ModuleState {
        object Pending : ModuleState()
        object Downloading : ModuleState()
        object Downloaded : ModuleState()
        object Installing : ModuleState()
        object Installed : ModuleState()
        class Failed(e: Exception) : ModuleState()
        object Canceling : ModuleState()
        object Canceled : ModuleState()
        object RequiresUserConfirmation : ModuleState()
    }
}
