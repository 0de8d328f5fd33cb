/*
 * Base for card-detail section fragments, where each subclass supplies a view model built on the
 * nested BaseViewModel. That view model reads the card from a CardDetailRepo and turns each card
 * update into a store lookup for the card's program near the last known location. The fragment
 * walks up to its enclosing CardDetailFragment to share ParentViewModel and a Koin scope. openShop
 * observes the store list until a success or error result arrives, then routes to the shop list or
 * the catalog feature, or shows an error.
 */
package com.eldarel.wallet.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.bundle.BundleManager
import app.bundle.DynamicFeature
import catalog.CatalogType
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import extensions.registerNavVoucher
import app.analytics.showErrorDialog
import app.analytics.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.livedata.ApiCall
import org.koin.android.ext.android.getKoin
import org.koin.core.inject
import org.koin.core.qualifier.named
import app.attachment.CardDetailRepo
import app.attachment.LocationRepo
import app.attachment.LocationRepo.LocationState
import app.attachment.provideCardDetailRepo
import util.filterStores
import app.wallet.ui.ParentViewModel

/**
 * T is the section's own view model type, which navigateCatalog and openShop reach through vm.
 */
abstract class BaseCardDetailFragment<T : BaseCardDetailFragment.BaseViewModel>(
    @LayoutRes layoutId: Int,
) : BaseFragment2(layoutId) {
    abstract class BaseViewModel : com.eldarel.wallet.base.BaseViewModel() {
        val cardDetailRepo: CardDetailRepo = provideCardDetailRepo()
        /**
         * Read once when the view model is built, so it keeps this value even if the repo's card
         * number changes later.
         */
        val cardNumber: String = cardDetailRepo.cardNumber
        private val cacheDatabase by inject<CacheDatabase>()
        val appDatabase by inject<AppDatabase>()
        val walletApi by inject<WalletApi>()

        val cardDetailResult = cardDetailRepo.cardDetailData
        /**
         * Same LiveData as cardDetailResult, so shopList reruns its lookup on every card detail
         * update.
         */
        val vouchersResult = cardDetailRepo.cardDetailData

        private val locationRepo = LocationRepo()
        val bundleManager by inject<BundleManager>()

        // Emits a store lookup for the card's program each time the card detail changes.
        val shopList: LiveData<Resource<List<StoreByShopResponse>>> =
            liveData {
                // With liveData, emitSource drops the previously added source, so only the lookup
                // for the newest card detail reaches observers.
                vouchersResult.asFlow().collect { cardDetail ->
                    val currentLocation = locationRepo.lastLocation()
                    // Any location state other than Success leaves location null, and the request
                    // then sends empty strings for lat and longitude.
                    val location = (currentLocation as? LocationState.Success)?.location
                    // A null card detail or a missing programId emits nothing, so observers keep
                    // the previous result.
                    cardDetail?.programId?.let {
                        emitSource(
                            ApiCall {
                                // Only the first page of up to 15 stores is requested.
                                walletApi.storesByShopCatalog(
                                    programId = it,
                                    page = 1,
                                    perPage = 15,
                                    lat = location?.latitude?.toString() ?: "",
                                    longitude = location?.longitude?.toString() ?: "",
                                    location = "",
                                )
                            },
                        )
                    }
                }
            }

        /** The card as the sections read it; null until it is loaded. */
        val cardDetail: LiveData<com.eldarel.wallet.datasource.db.cache.entity.CardDetail?> = cardDetailResult.map { it }
        val cardDetailNullable: LiveData<com.eldarel.wallet.datasource.db.cache.entity.CardDetail?> get() = cardDetail

        /** Loads the card again, after a change made from a section. */
        fun refresh() = requestCardDetail()

        fun requestCardDetail() {
            // Results come back through cardDetailData, which feeds both cardDetail and shopList.
            scope.launch(Dispatchers.IO) {
                cardDetailRepo.refresh()
            }
        }
    }

    /** A section's view model that reads the card as [cardDetail]. */
    abstract class DetailViewModel : BaseViewModel()

    /** The card scope the sections resolve their scoped view models from. */
    @JvmName("cardKoinScope")
    fun getKoinScope() = koinScope

    companion object {
        /**
         * Same string as the scope id passed to getOrCreateScope for koinScope.
         */
        const val ARG_CARD_NUMBER = "card_detail"
        const val ARG_WALLET_ID = "wallet_id"

        val QUALIFIER_CARD = named(ARG_CARD_NUMBER)
    }

    abstract val vm: T
    /**
     * getOrCreateScope returns the existing scope with id "card_detail" when there is one, so
     * sections share a single scope.
     */
    val koinScope =
        getKoin().getOrCreateScope(
            "card_detail",
            named<CardDetailFragment>(),
        )

    // Nearest enclosing CardDetailFragment in the fragment hierarchy.
    val parentFragment: CardDetailFragment by lazy {
        // requireParentFragment throws if the top is reached without finding a CardDetailFragment,
        // so first access must come after the fragment is attached inside one.
        var fragment: Fragment = this
        while (fragment !is CardDetailFragment) {
            fragment = fragment.requireParentFragment()
        }
        fragment
    }
    /**
     * Scoped to the enclosing CardDetailFragment, so sibling sections share one ParentViewModel.
     */
    val parentVm by viewModels<ParentViewModel>({ parentFragment })

    val navVoucher = registerNavVoucher {
        // A missing result or missing "voucher_number" extra does nothing.
        it?.getStringExtra("voucher_number")?.let(::openShop)
    }

    fun navigateCatalog(
        catalogType: CatalogType,
        store: StoreByShopResponse? = null,
        voucherNumber: String? = null,
    ) {
        val manager = vm.bundleManager
        // When the catalog feature is not installed, a toast is shown and nothing opens.
        if (manager.isInstalled(DynamicFeature.CatalogFeature)) {
            DynamicFeature.CatalogFeature.apply {
                open(
                    fragment = this@BaseCardDetailFragment,
                    card = vm.cardNumber,
                    catalogType = catalogType,
                    store =
                        store?.let {
                            // A null nameLocale becomes an empty string, and a null
                            // onlineStoreEnabled becomes false.
                            CatalogStore(
                                id = store.id,
                                externalId = store.externalId,
                                nameLocale = store.nameLocale ?: "",
                                onlineStoreEnabled = store.onlineStoreEnabled == true,
                                address = store.address,
                                latitude = store.latitude,
                                longitude = store.longitude,
                            )
                        },
                    defaultVoucher = voucherNumber,
                )
            }
        } else {
            showToast(com.eldarel.tsumoro.R.string.something_went_wrong)
        }
    }

    fun openShop(voucherNumber: String? = null) {
        // Each call adds a new observer, and LiveData hands it the current value at once if one is
        // already set.
        vm.shopList.observe(
            viewLifecycleOwner,
        ) { res ->
            (res as? Resource.Loading)?.let {
                // The loader shows only while loading, and any other result dismisses it.
                loader?.show()
            } ?: loader?.dismiss()

            (res as? Resource.Success)?.run {
                // For example, 3 filtered stores open the shop list; 1 opens the catalog for that
                // store; 0 filtered out of exactly 1 returned opens that unfiltered store; 0
                // filtered out of 2 opens the catalog without a store.
                val stores = filterStores(data)
                if (stores.size > 1) {
                    val args =
                        Bundle().apply {
                            putString(
                                "voucher_number",
                                voucherNumber,
                            )
                        }
                    navigate(R.id.action_cardDetailFragment_to_shopListFragment, args)
                } else if (stores.size == 1) {
                    stores.firstOrNull()?.let {
                        navigateCatalog(
                            catalogType = CatalogType.BUY,
                            store = it,
                            voucherNumber = voucherNumber,
                        )
                    }
                } else if (stores.isEmpty() && data.size == 1) {
                    // Filtering left nothing, but exactly one store was returned.
                    data.firstOrNull()?.let {
                        navigateCatalog(
                            catalogType = CatalogType.BUY,
                            store = it,
                            voucherNumber = voucherNumber,
                        )
                    }
                } else {
                    navigateCatalog(catalogType = CatalogType.BUY, voucherNumber = voucherNumber)
                }
                // Removes every observer this lifecycle owner has on shopList, so later card
                // updates cannot navigate again.
                vm.shopList.removeObservers(viewLifecycleOwner)
            } ?: run {
                (res as? Resource.Error)?.let {
                    // After an error the observers are also removed, so a retry needs another
                    // openShop call.
                    showErrorDialog(it)
                    vm.shopList.removeObservers(viewLifecycleOwner)
                }
            }
        }
    }
}
