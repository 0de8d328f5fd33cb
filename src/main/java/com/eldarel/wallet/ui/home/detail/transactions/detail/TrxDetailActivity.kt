/*
 * Shows the detail of one transaction, opened through intent builders that put an order number, a
 * transaction id with a push flag, or an e-voucher history record into the extras. The extras go
 * to a Koin-provided view model, and the activity reacts to its detail state. While loading, a
 * shimmer placeholder is shown. Once a detail arrives, the activity picks the start destination of
 * the nested navigation graph and colours the toolbar by the transaction's sign. An error shows a
 * toast and leaves the screen, and the toolbar is padded below a transparent status bar.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail

import app.analytics.TransactionUtils
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import app.binding.ActivityTransactionDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import transactiondetail.TransactionDetailViewModel
import transactiondetail.TransactionDetailViewModel.DetailState

class TrxDetailActivity : BaseActivity() {

    companion object {

        fun newIntentWithOrderNumber(context: Context, orderNumber: String): Intent {
            val intent = Intent(context, TrxDetailActivity::class.java)
            intent.putExtra("order_number", orderNumber)
            return intent
        }

        /**
         * fromPush is stored under "from-push" and later decides which toolbar title is shown.
         */
        fun newIntentWithTransactionId(context: Context, transactionId: Long, fromPush: Boolean = false): Intent {
            val intent = Intent(context, TrxDetailActivity::class.java)
            intent.putExtra("transaction_id", transactionId)
            intent.putExtra("from-push", fromPush)
            return intent
        }

        fun newIntentWithEVoucher(context: Context, eVoucherResponse: EVoucherHistoryResponse): Intent {
            val intent = Intent(context, TrxDetailActivity::class.java)
            intent.putExtra("e-voucher", eVoucherResponse)
            return intent
        }
    }

    /**
     * Resolved lazily; its first use in onCreate comes after setContentView, once the host
     * fragment is in the layout.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(com.instabug.all.R.id.container) as NavHostFragment
        navHostFragment.findNavController()
    }

    private val viewModel: TransactionDetailViewModel by lazy {
        // The whole extras bundle is passed in, so the view model decides which launch mode
        // applies.
        getViewModel(parameters = { parametersOf(intent.extras) })
    }

    /**
     * NONE skips synchronisation; the binding is only touched from the main thread here.
     */
    private val binding: ActivityTransactionDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTransactionDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later the light-status-bar flag also turns status bar icons dark so they
            // stay visible over a light toolbar.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)

        // With a fullscreen layout the toolbar would sit under the status bar without this
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            applyTopInset(v, insets)
        }

        val navGraph = navController.navInflater.inflate(R.navigation.detail_trx_nav)
        val args = viewModel.arguments
        viewModel.detailState.observe(this) { state ->
            observeState(binding, navGraph, this, args, state)
        }
    }

    /**
     * Keeps the existing side and bottom padding and replaces only the top with the status bar
     * height, then consumes the insets so they are not applied again further down.
     */
    private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingEnd, v.paddingBottom)
        return insets.consumeSystemWindowInsets()
    }

    private fun observeState(
        binding: ActivityTransactionDetailBinding,
        navGraph: NavGraph,
        activity: TrxDetailActivity,
        arguments: Bundle,
        it: DetailState?
    ) {
        if (it is DetailState.Loading) {
            binding.shimmerLayout.show()
            binding.shimmerLayout.startShimmerAnimation()
            binding.container.hide()
        } else {
            when (it) {
                is DetailState.Success -> {
                    // The graph is attached only here, not in onCreate, so the host shows nothing
                    // until a detail is known and a start destination can be chosen; the extras
                    // become its arguments.
                    navGraph.setStartDestination(R.id.trxDetailFragment)
                    navController.setGraph(navGraph, intent.extras)

                    val isPush = arguments.getBoolean("from-push", false)
                    val typeSign = TransactionUtils.TransactionMapper.getTypeSign(it.detail.transactionType)
                    // For example, a type whose sign is -1 gets the error colour, 0 gets dark blue
                    // and any positive sign gets green.
                    val color = when {
                        typeSign < 0 -> R.color.text_error
                        typeSign == 0 -> R.color.text_color_dark_blue
                        else -> R.color.text_color_green
                    }
                    setupToolbar(if (isPush) getString(R.string.label_rating_after_trx)
                    else getString(R.string.label_transaction_history), true, color)
                }
                is DetailState.EVoucherSuccess -> {
                    // A missing trxType is passed as an empty string; unlike the transaction
                    // branch, zero and positive signs share dark blue here.
                    val typeSign = TransactionUtils.TransactionMapper.getTypeSign(it.eVoucher.trxType ?: "")
                    val color = when {
                        typeSign < 0 -> R.color.text_error
                        else -> R.color.text_color_dark_blue
                    }

                    setupToolbar(
                        getString(R.string.title_e_voucher_history),
                        true,
                        color
                    )
                    navGraph.setStartDestination(R.id.transactionEVoucherFragment)
                    navController.setGraph(navGraph, intent.extras)
                }
                is DetailState.Error -> {
                    // Falls back to a generic message when the error carries none, then closes the
                    // screen through the back path.
                    val message = it.message ?: getString(R.string.something_went_wrong)
                    activity.showToast(message)
                    onBackPressed()
                }
                else -> Unit
            }
            // Runs for every non-loading state, including error and unknown ones, so the shimmer
            // never stays on after loading ends.
            binding.shimmerLayout.hide()
            binding.shimmerLayout.stopShimmerAnimation()
            binding.container.show()
        }
    }

    fun setupToolbar(header: String?, showBackButton: Boolean, menuColor: Int) {
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_left_arrow)
            setBackgroundColor(ContextCompat.getColor(context, menuColor))
        }

        setSupportActionBar(binding.toolbar)

        // Only an exact match with the white colour resource gives a dark arrow and title; any
        // other background, such as text_error, gets white ones.
        if (menuColor == R.color.white) {
            binding.toolbar.navigationIcon?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(applicationContext, R.color.text_primary), BlendModeCompat.SRC_IN));
            binding.title.setTextColor(ContextCompat.getColor(applicationContext, R.color.text_primary))
        } else {
            binding.toolbar.navigationIcon?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(applicationContext, R.color.white), BlendModeCompat.SRC_IN));
            binding.title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
        }

        // A null or blank header leaves the current title text unchanged.
        if (!header.isNullOrBlank()) {
            binding.title.text = header
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button, and the result of super is still
            // returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
