/*
 * Hosts the catalog flow: it loads the catalog Koin module when constructed and unloads it in
 * onDestroy, resolves a CatalogRepo and view model from the launch extras, then picks the
 * navigation graph's start destination from the item passed under ARG_ITEM. Point-exchange items
 * go through navigatePointExchange instead, which observes a redeem-info call and then shows an
 * insufficient-balance dialog, starts a background redemption check or navigates. Fragments start
 * checkout through startCheckout, and a successful checkout result is copied to this activity's
 * caller before it finishes. onCreate needs ARG_CARD; without it the activity closes before any
 * view is set.
 */
package com.eldarel.catalog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.wallet.api.Resource
import catalog.CatalogType
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragment
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.CatalogStore
import app.di.catalogModule
import app.dialog.ConfirmationDialog
import app.format.RoundingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.ApiCall
import app.miles.CartItem
import org.koin.android.ext.android.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import app.catalog.CatalogRepo
import app.analytics.AnalyticsTracker
import app.analytics.DialogUtils
import app.analytics.lazyViewModel
import app.analytics.showToast
import viewmodel.StateHolderOwner
import viewmodel.WalletStateViewModel

class CatalogActivity : BaseActivity(), StateHolderOwner {

    // The catalog module stays loaded for the lifetime of this activity
    init {
        loadKoinModules(catalogModule)
    }

    /**
     * Shared state holder exposed through StateHolderOwner; the same instance is passed to the
     * view model and, as its state, to the CatalogRepo resolved in onCreate.
     */
    override val stateHolder: WalletStateViewModel by lazyViewModel { WalletStateViewModel() }
    /**
     * Built on first access with the state holder and the launch extras; in onCreate that first
     * access is the analytics call, which comes after the ARG_CARD check.
     */
    private val viewModel: CatalogViewModel by lazy(ViewModelResolver(this, null) {
        parametersOf(
            stateHolder,
            intent.extras
        )
    })
    /**
     * The cast needs the container fragment to exist, so this may only be read after
     * setContentView in onCreate.
     */
    internal val navController: NavController by lazy {
        (supportFragmentManager
            .findFragmentById(com.stripe.android.payments.R.id.container) as NavHostFragment)
            .navController
    }

    /**
     * ARG_ITEM is read in onCreate and written back with the start destination's arguments.
     * RESULT_REDIRECT_WALLET is read from the checkout result and written into this activity's own
     * result. REQUEST_CHECKOUT links startCheckout to onActivityResult.
     */
    companion object {
        const val ARG_CARD = "arg_card"
        const val ARG_ITEM = "arg_item"
        const val ARG_CATALOG_TYPE = "arg_catalog_type"
        const val ARG_STORE_ID = "arg-store_id"
        const val RESULT_REDIRECT_WALLET = "result_redirect_wallet"
        const val REQUEST_CHECKOUT = 12421
    }

    /**
     * Launches CheckoutActivity with the cart and the view model's default voucher; its result
     * arrives in onActivityResult under REQUEST_CHECKOUT.
     */
    fun startCheckout(
        cartItem: List<CartItem>,
        isBuy: Boolean = false,
        source: String? = null,
        reference: String? = null,
        isDigital: Boolean = false,
    ) {
        startActivityForResult(
            CheckoutActivity.createIntent(
                this,
                cartItem,
                isBuy,
                source,
                reference,
                isDigital,
                viewModel.defaultVoucherId
            ),
            REQUEST_CHECKOUT
        )
    }

    /**
     * Wraps the single item in a one-element list and passes the other arguments through
     * unchanged.
     */
    fun startCheckoutForItem(
        cartItem: CartItem,
        isBuy: Boolean = false,
        source: String? = null,
        reference: String? = null,
        isDigital: Boolean = false,
    ) {
        startCheckout(listOf(cartItem), isBuy, source, reference, isDigital)
    }

    /**
     * Checks a point-exchange item against the redeem-info response before going on. Only the
     * variant flagged customValue is used, and its price and amount feed the balance and wallet
     * checks.
     */
    fun navigatePointExchange(
        item: Item,
        redeemInfoLiveData: ApiCall<RedeemInfoResponse>
    ) {
        val variant = item.variants?.find { it.customValue }
        // Without such a variant the method returns before observing, so the redeem-info result is
        // never consumed here.
        if (variant == null) {
            showToast(getString(com.eldarel.tsumoro.R.string.something_went_wrong) + "\nvariant with customValue not found")
            return
        }
        // The observer is tied to the activity lifecycle and also removes itself after the first
        // Success or Error; Loading results keep it attached.
        redeemInfoLiveData.observe(this, object : Observer<Resource<RedeemInfoResponse>> {
            override fun onChanged(resource: Resource<RedeemInfoResponse>) {

                // Every emission toggles the loading dialog, so any non-loading result hides it
                // before the dialogs or navigation below.
                if (resource is Resource.Loading) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.hide()
                }

                when (resource) {
                    is Resource.Success -> {
                        val response = resource.data

                        val allowedExternalPayments = response.allowedExternalPayments
                        // Any non-empty list of external payments is enough to let the exchange go
                        // ahead.
                        val hasExternal = allowedExternalPayments != null && allowedExternalPayments.size >= 1

                        val amount = variant.price

                        val allowedBalances = response.allowedBalances
                        // True when some balance is strictly greater than the variant price, e.g.
                        // price 500 with a balance of 600; a balance of exactly 500 does not
                        // count.
                        val isBalanceOverMin = allowedBalances != null &&
                                allowedBalances.any { balance ->
                                    balance.amount > amount
                                }

                        val allowedWallets = response.allowedWallets
                        // For each wallet, the price divided by the wallet ratio goes through
                        // RoundingUtil.roundUpTo, using the first value from findScale of the
                        // variant amount over that ratio. The wallet counts when its minimum,
                        // taken as 0.0 if absent, is greater than that result.
                        val isWalletOverMin = allowedWallets != null &&
                                allowedWallets.any { wallet ->
                                    val first = RoundingUtil.findScale(
                                        variant.amount / wallet.ratio
                                    ).first
                                    val ceil = RoundingUtil.roundUpTo(
                                        amount / wallet.ratio,
                                        first
                                    )
                                    (wallet.minimum ?: 0.0) > ceil
                                }
                        println("pointExchange: hasExternal = $hasExternal")
                        println("pointExchange: isBalanceOverMin = $isBalanceOverMin")
                        println("pointExchange: isWalletOverMin = $isWalletOverMin")

                        // The insufficient-balance confirmation appears only when none of the
                        // three checks holds; the item's integration process is not looked at in
                        // that case.
                        if (!hasExternal && !isBalanceOverMin && !isWalletOverMin) {
                            ConfirmationDialog
                                .create(InsufficientBalanceDialogBuilder(this@CatalogActivity))
                                .showConfirmation(supportFragmentManager)
                        } else {
                            when (val process = item.integrationProcess) {
                                Item.IntegrationProcess.RedemptionCheck -> {
                                    // The dialog is shown again because the observer hid it on
                                    // this Success. The check runs on the IO dispatcher in the
                                    // activity's lifecycle scope, so it is cancelled if the
                                    // activity is destroyed.
                                    loadingDialog?.show()
                                    lifecycleScope.launch(
                                        context = Dispatchers.IO,
                                        block = RedemptionCheckCoroutine(this@CatalogActivity, item)
                                    )
                                }
                                Item.IntegrationProcess.PointExchange -> {
                                    // LiveData delivers to a lifecycle-bound observer only once
                                    // the activity is started, so this runs after onCreate has
                                    // already called setGraph.
                                    Navigation
                                        .findNavController(this@CatalogActivity, com.stripe.android.payments.R.id.container)
                                        .navigate(
                                            R.id.action_onlineRedemptionFragment_to_catalogPointExchangeNavigation,
                                            PointExchangeFragment.newInstance(item)
                                        )
                                }
                                is Item.IntegrationProcess.Undefined -> {
                                    this@CatalogActivity.showToast(
                                        getString(com.eldarel.tsumoro.R.string.something_went_wrong) + "\nundefined integrationProcess of " + process.value
                                    )
                                }
                                null -> {
                                    this@CatalogActivity.showToast(
                                        getString(com.eldarel.tsumoro.R.string.something_went_wrong) + "\nundefined integrationProcess of null"
                                    )
                                }
                                else -> {}
                            }
                        }

                        redeemInfoLiveData.removeObserver(this)
                    }
                    is Resource.Error -> {
                        // Errors only show a dialog, and the activity stays on the destination the
                        // graph started with.
                        DialogUtils.showError(this@CatalogActivity, resource)
                        redeemInfoLiveData.removeObserver(this)
                    }
                    else -> Unit
                }
            }
        })
    }

    /**
     * Order matters here. The repository and window setup run before super.onCreate, the ARG_CARD
     * check runs before any view model use, and the start destination is chosen before setGraph.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves CatalogRepo from Koin with the state, the catalog type parsed from
        // ARG_CATALOG_TYPE and the store under ARG_STORE_ID; the returned instance is not kept
        // here.
        get<CatalogRepo> {
            parametersOf(
                stateHolder.state,
                CatalogType.from(intent?.extras?.getString(ARG_CATALOG_TYPE)),
                intent?.extras?.getParcelable<CatalogStore>(ARG_STORE_ID)
            )
        }

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices get only the
        // full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // A transparent statusBarColor takes effect only with the translucent flag cleared and
        // system bar backgrounds drawn by the window. Together with LAYOUT_FULLSCREEN, this lets
        // the content draw behind the status bar.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)

        // Validate extra
        if (!intent!!.hasExtra(ARG_CARD)) {
            NullPointerException("null cardNumber argument").printStackTrace()
            showToast(com.eldarel.tsumoro.R.string.something_went_wrong)
            finish()
            return
        }

        // This is the first read of viewModel, which creates it with the launch extras.
        AnalyticsTracker.instance.logEvent(
            if (viewModel.isBuy)
                "view_catalog_shop"
            else
                "view_catalog_redeem",
            AnalyticsTracker.BundleFactory.cardDetailBundle(viewModel.cardDetail.value)
        )

        setContentView(R.layout.activity_catalog)

        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.catalog_navigation)
        val extras = intent.extras
        if (intent.hasExtra(ARG_ITEM)) {
            val item = extras?.getParcelable<Item>(ARG_ITEM)!!
            // Each item type picks a start destination and puts its arguments back into the intent
            // so they reach setGraph below; types not listed open item detail.
            when (item.itemType) {
                Item.ItemType.E_WALLET -> {
                    val arguments = bundleOf(ARG_ITEM to item)
                    navGraph.setStartDestination(R.id.ewalletRedemptionFragment)
                    intent.putExtras(arguments)
                }

                Item.ItemType.ELECTRIC -> {
                    val arguments = bundleOf(ARG_ITEM to item)
                    navGraph.setStartDestination(R.id.plnRedemptionFragment)
                    intent.putExtras(arguments)
                }

                Item.ItemType.PHONE_CREDIT -> {
                    // Category names containing "data package" or "paket data", in any letter
                    // case, open the data-package flow; any other name, including null, opens the
                    // pulsa screen.
                    val arguments =
                        if (item.category.name?.contains("data package", ignoreCase = true) == true) {
                            navGraph.setStartDestination(R.id.catalog_phone_data_package_navigation)
                            bundleOf(ARG_ITEM to item)
                        } else if (item.category.name?.contains("paket data", ignoreCase = true) == true) {
                            navGraph.setStartDestination(R.id.catalog_phone_data_package_navigation)
                            bundleOf(ARG_ITEM to item)
                        } else {
                            navGraph.setStartDestination(R.id.pulsaRedemptionFragment)
                            bundleOf(ARG_ITEM to item)
                        }
                    intent.putExtras(arguments)
                }

                Item.ItemType.SUBSCRIPTION -> {
                    // Subscriptions build their arguments through the fragment's own factory
                    // instead of a plain ARG_ITEM bundle.
                    val arguments = SubscriptionPackageRedemptionFragment.createArguments(item)
                    navGraph.setStartDestination(R.id.subscriptionPackageFragment)
                    intent.putExtras(arguments)
                }

                Item.ItemType.POINT_EXCHANGE -> {
                    // No start destination is set here, so the graph keeps the one it was inflated
                    // with while the redeem-info result decides the next step.
                    navigatePointExchange(item, viewModel.redeem(item.category))
                }

                Item.ItemType.E_VOUCHER -> {
                    val arguments = bundleOf(ARG_ITEM to item)
                    navGraph.setStartDestination(R.id.catalog_voucher_navigation)
                    intent.putExtras(arguments)
                }

                else -> {
                    val arguments = bundleOf(ARG_ITEM to item)
                    navGraph.setStartDestination(R.id.itemDetailFragment)
                    intent.putExtras(arguments)
                }
            }
        } else {
            // Without ARG_ITEM the activity opens on the online redemption screen.
            navGraph.setStartDestination(R.id.onlineRedemptionFragment)
        }
        // The extras are read again after the switch, so arguments added through intent.putExtras
        // are in this bundle; fragments can still read them from the activity intent.
        navController.setGraph(
            navGraph,
            intent.extras
        )
    }

    /**
     * Only a successful checkout is handled; a cancel or any other request code leaves this
     * activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CHECKOUT && resultCode == Activity.RESULT_OK -> {
                val intent = Intent()
                // The checkout's flag, false when the extra is missing, is forwarded to this
                // activity's caller.
                val redirectToWallet = data?.getBooleanExtra(RESULT_REDIRECT_WALLET, false)
                intent.putExtra(RESULT_REDIRECT_WALLET, redirectToWallet)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Undoes the loadKoinModules call made in init.
        unloadKoinModules(catalogModule)
        super.onDestroy()
    }
}
