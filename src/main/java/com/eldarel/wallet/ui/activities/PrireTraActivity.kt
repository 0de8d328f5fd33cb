/*
 * Hosts the membership navigation flow and picks its first screen from the launch extras, which
 * the companion helpers build. onCreate draws the window under a transparent status bar, hands any
 * filter ids to the view model, then sets the nav graph with a start destination chosen by which
 * keys the extras carry. finish may open the main screen first, depending on the same extras.
 */
package com.eldarel.wallet.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import membership.MembershipViewModel

class PrireTraActivity : BaseActivity() {
    /**
     * Lazy because the NavHostFragment only exists once setContentView has inflated the layout,
     * and its first use in onCreate comes after that.
     */
    private val navController by lazy {
        val host =
            supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
        host.navController
    }
    private val viewModel: MembershipViewModel by viewModels()

    companion object {
        fun createFilterArgs(ids: List<Int>): Bundle = bundleOf("filter_id" to ids.toIntArray())

        fun createAddCardArgs(): Bundle = bundleOf("add_card" to true)

        fun createDetailArgs(id: Int) = bundleOf("open-detail" to id)

        fun createIntent(programIds: List<Int>) = createFilterArgs(programIds)

        // A null id becomes 0, so the open-detail key is always present and onCreate will start on
        // the detail screen.
        fun createBundle(id: Int?) = createDetailArgs(id ?: 0)

        // extras without a known key open the membership home, carrying the user's card
        fun createIntentForCard(cardInfo: com.eldarel.common.model.network.response.PrireTraDetailResponse.CardInfo?) =
            bundleOf("card_no" to cardInfo?.cardNo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Clearing the translucent flag and asking to draw system bar backgrounds is what lets the
        // transparent statusBarColor take effect.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        setContentView(R.layout.activity_open_membership)

        val extras = intent.extras

        // An empty array is ignored, leaving the view model's selection as it was.
        extras?.getIntArray("filter_id")?.let {
            if (it.isNotEmpty()) {
                viewModel.setSelectedIds(it)
            }
        }

        val graph = navController.navInflater.inflate(R.navigation.open_membership_nav)

        if (extras != null) {
            // Keys are checked in order, so open-detail wins over add_card. Any other extras, such
            // as a filter_id or card_no bundle, start at the home screen and are passed to it
            // whole.
            val (startDestination, args) = when {
                extras.containsKey("open-detail") -> {
                    val id = extras.getInt("open-detail")
                    Pair(R.id.detailPrireTraFragment, PrireTraDetailFragment.idArgs(id))
                }
                extras.containsKey("add_card") -> {
                    Pair(R.id.addCardFragment, Bundle())
                }
                else -> {
                    Pair(R.id.prireTraHomeFragment, extras)
                }
            }

            graph.setStartDestination(startDestination)
            navController.setGraph(graph, args)
        }

    }

    override fun finish() {
        intent.extras?.let {
            // getBoolean yields false when the key is absent, so only launches that set from_auth
            // to true open MainActivity before closing.
            if (it.getBoolean("from_auth")) {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        super.finish()
    }

}
