/*
 * Hosts the main navigation graph and picks its start screen. It opens card detail when the launch
 * extras carry card_detail or the secure preferences hold a non-blank single card, and otherwise
 * opens home wallet. After the graph is set, onCreate observes the version check, bumps a launch
 * counter, starts session tracking and checks the user with the device language and stored login
 * country. The version check result chooses an update prompt. An event bus subscription lives from
 * construction until onDestroy and opens transaction detail for rating pushes.
 */
package com.eldarel.wallet.ui.activities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventBus
import app.analytics.hideKeyboard
import app.analytics.openPlayStore
import app.analytics.showToast
import app.dialog.ConfirmationDialog
import app.ui.AppUpdateViewModel
import app.update.UpdateAppsDialog
import app.wallet.profile.EditProfileViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lock.LockDialogFragment
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import push.NotificationBroadcast
import session.SessionTracker
import java.util.Locale
import ui.Platform

class MainActivity : BaseActivity() {

    private val mainViewModel by viewModels<AppUpdateViewModel>()
    private val configManager by viewModel<EditProfileViewModel>()
    val sessionTracker by viewModel<SessionTracker>()

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
    }

    /**
     * True for the 2000 ms after a first back press on the card detail screen; a second press
     * inside that window finishes the activity.
     */
    private var backPressedOnce = false

    fun onBackPressedFinish() {
        if (backPressedOnce) {
            finish()
        } else {
            backPressedOnce = true
            showToast(R.string.message_back_to_exit)
            // The reset runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                delay(2000L)
                backPressedOnce = false
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // If current destination is card detail fragment, double tap back to exit
        // Other than that, just pass to super
        when (navController.currentDestination?.id) {
            // Only the card detail destination needs a double press to exit; every other
            // destination uses the default back handling.
            R.id.cardDetailFragment -> onBackPressedFinish()
            else -> super.onBackPressed()
        }
    }

    private fun incrementInstabugCount() {
        val securePrefs = (application as TadaApp).securePrefs
        val counter = PrefKey.InstabugCount
        val key = counter.toString()
        val count = securePrefs.getInt(key, 0)
            // Increments only while the stored value is at most 3, so across launches it goes 0,
            // 1, 2, 3, 4 and then stays at 4.
            if (count <= 3) {
                securePrefs.edit {
                    putInt(counter.toString(), count.plus(1))
                }
            }
        }


    private fun shouldShowLock(): Boolean {
        val securePrefs = (application as TadaApp).securePrefs
        val prefKey = PrefKey.APP_VERSION
        securePrefs.getInt(prefKey.toString(), 0)

        securePrefs.edit {
            putInt(prefKey.toString(), 9)
        }

        // The lock screen is never shown
        val showPin = false
        return showPin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println("MPP TEST: platform = ${Platform.platformName}")
        // setup global status bar
        window.decorView.run {
            // The light status bar flag, which draws dark status bar icons, exists only from API
            // 23, so older devices get just the fullscreen layout flag.
            systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        // The translucent flag must be cleared and system bar backgrounds enabled for
        // statusBarColor to take effect; all of this runs before super.onCreate.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)
        // Must come before any use of navController, whose lazy lookup finds the NavHostFragment
        // inside this layout.
        setContentView(R.layout.activity_main)

        if (shouldShowLock()) {
            LockDialogFragment().show(
                supportFragmentManager,
                "showLock"
            )
        } else {
            val navInflater = navController.navInflater
            val graph = navInflater.inflate(R.navigation.main_navigation)
            val initialArgs = intent?.extras ?: Bundle()

            // Example: extras with card_detail start at card detail directly; with no such extra
            // and a stored SingleCard of "abc", the graph starts at card detail and "abc" is
            // copied into the args; a missing or blank value falls back to home wallet.
            if (initialArgs.containsKey("card_detail")) {
                graph.setStartDestination(R.id.navigation_card_detail)
            } else {
                (application as TadaApp).securePrefs.getString(PrefKey.SingleCard.toString(), null)?.takeIf(String::isNotBlank)
                    ?.let {
                        graph.setStartDestination(R.id.navigation_card_detail)
                        initialArgs.putString("card_detail", it)
                    } ?: graph.setStartDestination(R.id.homeWalletFragment)
            }

            // The chosen args are passed with the graph, so the start destination receives the
            // card_detail value.
            navController.setGraph(graph, initialArgs)

            observeViewModel()
            incrementInstabugCount()
            sessionTracker.start()
            val locale = Locale.getDefault()
            val localeLanguage = locale.language.let {
                // Java's Locale reports Indonesian with the legacy code "in", so it is rewritten
                // to "id", ignoring case; other languages pass through unchanged.
                if (it.equals("in", true)) {
                    "id"
                } else {
                    it
                }
            }
            configManager.checkUser(
                localeLanguage,
                (application as TadaApp).securePrefs.getString(PrefKey.LOGIN_COUNTRY_CODE.toString(), null)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is created when the instance is constructed, not in onCreate, so it is
        // released here at the end of the lifecycle.
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterListener in onStop, so the listener is active only while the
        // activity is started.
        mainViewModel.registerListener()
    }

    override fun onStop() {
        mainViewModel.unregisterListener()
        super.onStop()
    }

    private fun observeViewModel() {
        // Observed with this activity as lifecycle owner, so states are delivered only while it is
        // started.
        mainViewModel.checkVersion()
            .observe(this) { this.handleViewState(it) }
    }

    /**
     * Any state other than the three handled here shows nothing.
     */
    private fun handleViewState(state: AppUpdateViewModel.UpdateState) {
        if (state is AppUpdateViewModel.UpdateState.ForceUpdate) {
            UpdateAppsDialog { this.exitApp() }.show(
                supportFragmentManager,
                "showForceUpdate"
            )
        } else if (state is AppUpdateViewModel.UpdateState.UpdateAvailable) {
            // Hands off to the Play Core update flow, which reports back under request code 1003.
            state.appUpdateManager.startUpdateFlowForResult(
                state.appUpdateInfo,
                state.updateType,
                this,
                1003
            )
        } else if (state is AppUpdateViewModel.UpdateState.UpdateLater) {
            // Optional update: the positive button opens the Play Store listing and cancel only
            // dismisses the dialog.
            ConfirmationDialog.createWithTitle(getString(R.string.dialog_update_title)) {
                setContent(getString(R.string.dialog_update_content))
                setIconRes(R.drawable.dialog_update)
                setPositiveText(getString(R.string.button_update))
                setPositiveAction {
                    this@MainActivity.openPlayStore()
                }
                setNegativeText(getString(R.string.button_cancel))
                setNegativeAction {}
            }.show(supportFragmentManager, "showAskUpdate")
        }
    }

    /**
     * Each NotificationBroadcast posted on the bus while this instance exists is passed to
     * handleRatingPush.
     */
    private val subscription = EventBus.observeType(NotificationBroadcast::class.java).subscribe { handleRatingPush(this, it) }

    companion object {
        private fun handleRatingPush(activity: MainActivity, notification: NotificationBroadcast) {
            // Only rating pushes with non-null jsonData act; JSONObject throws if the data is not
            // valid JSON or has no numeric transactionId.
            if (notification.type == "SHOW_TRANSACTION_RATING") {
                notification.jsonData?.let {
                    activity.startActivity(TrxDetailActivity.newIntentWithTransactionId(activity, JSONObject(it).getLong("transactionId"), true))
                }
            }
        }
    }
}
