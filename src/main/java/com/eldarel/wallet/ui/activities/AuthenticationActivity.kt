/*
 * Authentication entry screen: it styles the status bar, loads remote config defaults, and reacts
 * to two observed streams, app update state and server status, to decide where the user goes next.
 * A server status of Failed or Offline leads to a user check that either opens MainActivity
 * (carrying any deep link) or builds the authentication graph with login or onboarding as its
 * start. Online hands off to MaintenanceActivity. Branch link sessions start in onStart and
 * restart in onNewIntent, and the update listener is registered in onStart and removed in onStop
 * so it only runs while the screen is visible.
 */
package com.eldarel.wallet.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.ui.AppUpdateViewModel
import app.ui.AppUpdateViewModel.UpdateState
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.authentication.AuthViewModel
import com.eldarel.wallet.ui.authentication.AuthViewModel.ServerStatus
import app.dialog.ConfirmationDialog
import app.analytics.openPlayStore
import com.google.android.gms.tasks.Task
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.test.espresso.idling.CountingIdlingResource
import app.remoteconfig.RemoteConfig
import app.update.UpdateAppsDialog

class AuthenticationActivity : BaseActivity() {

    private fun logTaskResult(it: Task<*>) {
        // Branches are tested in order, so a successful task logs only the first line; the second
        // line prints only for a task that finished without succeeding.
        when {
            it.isSuccessful -> println("===============(isSuccessful)================")
            it.isComplete -> println("===============(isComplete)================")
            it.isCanceled -> println("===============(isCanceled)================")
        }
    }

    private fun handleTokenTask(task: Task<*>) {
        task.isSuccessful
    }

    /**
     * Lazy because the NavHostFragment exists only after setContentView inflates the layout in
     * onCreate.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
    }

    val authViewModel: AuthViewModel by viewModel()
    val authSession: CountingIdlingResource by lazy { CountingIdlingResource("idle-auth") }
    private val flowViewModel: AppUpdateViewModel by viewModels()

    override fun onBackPressed() {
        // These screens step back inside the navigation graph instead of leaving it
        when (navController.currentDestination?.id) {
            // Pending, code entry and locked screens return to the previous graph destination; any
            // other destination, including none, gets the default back behaviour.
            R.id.pendingFragment                -> navController.navigateUp()
            R.id.inputVerificationCodeFragment  -> navController.navigateUp()
            R.id.lockedFragment                 -> navController.navigateUp()
            else                                -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The light status bar flag exists only from API 23, so older devices get the fullscreen
        // layout flag alone. These window settings run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //for seeing status bar icon dark
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        // Defaults are set first so config reads have values even before fetchAndActivate
        // finishes.
        fetchRemoteConfig()
        setContentView(R.layout.activity_authentication)

        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            handleTokenTask(task)
        }

        flowViewModel.checkVersion().observe(this) { handleAuthEvent(it) }
        val navInflater = navController.navInflater
        // The graph is inflated once here and reused for every server status emission, so repeated
        // statuses all share one NavGraph instance.
        val navGraph    = navInflater.inflate(R.navigation.authentication_navigation)

        authViewModel.serverStatus.observe(this@AuthenticationActivity) { handleAuthViewState(navGraph, it) }
    }

    private fun fetchRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaultsAsync(RemoteConfig.getInstance().getDefaults())

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            logTaskResult(task)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes later reads of intent.data and dataString, such as the
        // deep link forwarded to MainActivity, see the new link.
        setIntent(intent)

        Branch.getInstance().reInitSession(this@AuthenticationActivity, BranchLinkCallback)
    }

    object BranchLinkCallback : Branch.BranchReferralInitListener {

        /**
         * Only logs the result; a null error means the session started, and the link parameters
         * (possibly null) are printed.
         */
        override fun onInitFinished(jsonObject: JSONObject?, error: BranchError?) {
            if (error == null) {
                Log.i(("BRANCH SDK"), "${jsonObject}")
            } else {
                Log.e(("BRANCH SDK"), error.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Start branch link detection
        Branch.getInstance().initSession(BranchLinkCallback, intent.data, this)
        // Paired with unregisterListener in onStop, so update callbacks stop while the activity is
        // not visible.
        flowViewModel.registerListener()
    }

    override fun onStop() {
        flowViewModel.unregisterListener()
        super.onStop()
    }

    private fun navigateToNextScreen(navGraph: NavGraph) {
        // If the user exists, their profile is requested, any incoming link is forwarded as the
        // "deep_link" extra, and this activity finishes so Back does not return to it.
        authViewModel.checkUserStatus { userExist, isPaired, isUpdated ->
            if (userExist) {
                authViewModel.getUserProfile()
                Intent(this, MainActivity::class.java).also {
                    if (intent != null && intent.dataString != null) {
                        it.putExtra("deep_link", intent.dataString)
                    }
                    startActivity(it)
                }
                finish()
            } else {
                // Set up the graph only when nothing is shown yet
                if (navController.currentDestination == null) {
                    navGraph.startDestination = if (isPaired) R.id.loginFragment else R.id.onboardingFragment
                    navController.setGraph(navGraph, intent.extras)
                }
            }
        }
    }

    private fun handleAuthEvent(event: UpdateState) {
        when (event) {
            is UpdateState.ForceUpdate  -> UpdateAppsDialog { exitApp() }.show(
                supportFragmentManager,
                "showForceUpdate"
            )

            is UpdateState.UpdateAvailable -> event.appUpdateManager.startUpdateFlowForResult(
                event.appUpdateInfo,
                event.updateType,
                this,
                1003
            )

            is UpdateState.UpdateLater -> ConfirmationDialog.createWithTitle(getString(R.string.dialog_update_title)) {
                setContent(getString(R.string.dialog_update_content))
                setIconRes(R.drawable.dialog_update)
                setPositiveText(getString(R.string.button_update))
                setPositiveAction { openPlayStore() }
                setNegativeText(getString(R.string.button_cancel))
                // The cancel button runs no action of its own, so the user stays on the current
                // screen.
                setNegativeAction { }
            }.show(supportFragmentManager, "showAskUpdate")
            else -> {
                // Do nothing
            }
        }
    }

    private fun handleAuthViewState(navGraph: NavGraph, state: ServerStatus) {
        when (state) {
            is ServerStatus.Failed  -> {
                // A failed status check does not block the user: the error is printed and
                // navigation goes on as if the server were offline.
                state.error?.printStackTrace()
                navigateToNextScreen(navGraph)
            }
            ServerStatus.Online  -> {
                startActivity(Intent(this, MaintenanceActivity::class.java)).also {
                    finish()
                }
            }
            ServerStatus.Offline -> {
                navigateToNextScreen(navGraph)
            }
        }
    }

    companion object
}
