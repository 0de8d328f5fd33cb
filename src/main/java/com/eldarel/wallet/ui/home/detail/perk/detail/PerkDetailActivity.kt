/*
 * Hosts the perk flow. It loads a perk through PerkDetailViewModel, which is built from the
 * launching intent's extras, and then chooses which screen of the perk navigation graph to start
 * on. One observer on the view model state drives everything: a shimmer placeholder while loading,
 * graph setup and analytics on success, and a toast followed by finish on error. Back presses are
 * intercepted so that a finished perk's status screen closes the activity with RESULT_OK. The
 * start destination is fixed once, the first time a successful response arrives while the
 * controller has no destination.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import io.supercharge.shimmerlayout.ShimmerLayout
import app.carddetail.toReferral
import app.wallet.api.Resource
import app.analytics.AnalyticsTracker
import app.analytics.addCampaignFromActivity
import app.analytics.handleError
import app.analytics.hide
import app.analytics.invisible
import app.analytics.show
import app.analytics.showToast
import viewmodel.PerkDetailViewModel

class PerkDetailActivity : BaseActivity() {

    // The view model is built from the launching intent's extras
    private val viewModel by viewModels<PerkDetailViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // The activity must be launched with extras; otherwise the `!!` throws when the
                // view model is first created.
                return PerkDetailViewModel(intent.extras!!) as T
            }
        }
    }

    /**
     * Ensures the view and deep-link events are logged only once per activity instance, even if
     * Success is emitted again. The flag is not saved, so a recreated activity logs them again.
     */
    private var viewTracked = false

    override fun onBackPressed() {
        val currentDestId =
            supportFragmentManager.findFragmentById(R.id.container_fragment)?.let { fragment ->
                val navController = NavHostFragment.findNavController(fragment)
                navController.currentDestination?.id
            }
        when (currentDestId) {
            R.id.perksDetailStatusFragment -> {
                // Only a Success state carries a perk. Loading or error states give null, which
                // falls through to the default back behaviour.
                val perkResponse = (viewModel.state.value as? Resource.Success<PerkResponse>)?.data
                when (perkResponse?.getStatusCategory()) {
                    PerkResponse.PerkStatus.ELSE -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The light status bar flag is only applied from API 23; older versions get only the
        // full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Together with the layout flag, this lets content draw behind a transparent status bar.
        window?.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perk_detail)

        val frameContainer = findViewById<ViewGroup>(R.id.frameContainer)
        val shimmerView = findViewById<ShimmerLayout>(R.id.shimmer_view)

        viewModel.state.observe(this) { state ->
            state ?: return@observe
            // The first when only switches between the shimmer placeholder and the content. The
            // second decides what to do with the result.
            when (state) {
                is Resource.Loading -> {
                    frameContainer.invisible()
                    shimmerView.show()
                    shimmerView.startShimmerAnimation()
                }
                else -> {
                    frameContainer.show()
                    shimmerView.hide()
                    shimmerView.stopShimmerAnimation()
                }
            }
            when (state) {
                is Resource.Success -> {
                    val perkResponse = state.data
                    val source = intent?.extras?.getString("source", "")
                    val isFromCardBanner = source == "Card Banner"
                    // A successful response without a userPerkId is treated as a missing perk.
                    if (perkResponse.userPerkId == null) {
                        onBackPressed()
                        showToast(R.string.message_perk_not_found)
                    } else {
                        val navController = Navigation.findNavController(this, R.id.container_fragment)
                        // Skipping this once a destination exists stops later Success emissions
                        // from resetting the user's navigation stack.
                        if (navController.currentDestination == null) {
                            val navGraph = navController.navInflater.inflate(R.navigation.perk_navigation)
                            // The checks run in order, so referral perks win over status. For
                            // example, a perk that has a status, is not
                            // recurring-unlimited-verified and has no referral starts on
                            // confirmationFragment.
                            val startDestinationArgs = when {
                                perkResponse.hasReferralQuestion() || perkResponse.isReferralLink() -> {
                                    // If converting the perk to a referral throws, the activity
                                    // finishes, and the return skips both setGraph and the
                                    // analytics below.
                                    try {
                                        val referral = perkResponse.toReferral()
                                        navGraph.setStartDestination(R.id.navigation_referral)
                                        // Each of the two perk arguments is passed only when its
                                        // own check holds, so either one or both may be non-null.
                                        ReferralDetailFragment.create(referral,
                                                if (perkResponse.isReferralLink()) perkResponse else null,
                                                if (perkResponse.hasReferralQuestion()) perkResponse else null
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        showToast(R.string.something_went_wrong)
                                        finish()
                                        return@observe
                                    }
                                }
                                perkResponse.status == null || perkResponse.isRecurringUnlimitedVerified() -> {
                                    navGraph.setStartDestination(R.id.perkDetailMainFragment)
                                    // The launching extras are passed on unchanged as the start
                                    // destination's arguments.
                                    intent.extras
                                }
                                else -> {
                                    navGraph.setStartDestination(R.id.confirmationFragment)
                                    intent.extras
                                }
                            }
                            navController.setGraph(navGraph, startDestinationArgs)
                        }

                        if (!viewTracked) {
                            viewTracked = true
                            val perkBundle = AnalyticsTracker.BundleFactory.perkBundle(perkResponse)
                            AnalyticsTracker.instance.logEvent("view_perk", perkBundle)
                            AnalyticsTracker.instance.trackScreen(viewName = "Perks", bundle = perkBundle)
                            if (intent?.extras?.getBoolean("is_deep_link") == true) {
                                val sourceName =
                                        intent?.extras?.getString("source", "Push Notification") ?: "Push Notification"
                                // The source defaults to "Push Notification", which logs
                                // open_deep_link; any other source logs select_notification.
                                val eventName = if (sourceName == "Push Notification") {
                                    "open_deep_link"
                                } else {
                                    "select_notification"
                                }
                                // Adds the "perks" type to the shared bundle before the deep-link
                                // event is logged and the campaign is attached.
                                perkBundle.putString("type", "perks")
                                AnalyticsTracker.instance.logEvent(eventName, perkBundle)
                                addCampaignFromActivity(perkBundle)
                                intent?.extras?.remove("is_deep_link")
                            }
                        }
                    }
                }
                else -> {
                    handleError(state) { errorResponse ->
                        val errorMessage = if (errorResponse?.message == "Perk is not active") {
                            getString(R.string.error_message_inbox_perk_not_active)
                        } else {
                            errorResponse?.message
                        } ?: getString(R.string.something_went_wrong)
                        showToast(errorMessage)
                        // Every error ends the activity after the toast.
                        finish()
                    }
                }
            }
        }
    }

    companion object
}
