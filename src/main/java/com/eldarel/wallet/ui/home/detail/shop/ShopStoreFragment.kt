/*
 * Shows a card's stores in a list. The card detail from the fragment's scope drives a paged
 * listing, whose pages are filtered and handed to a RecyclerView adapter. Tapping a row opens the
 * catalog in buy mode for that store. The view model holds a LocationRepo. Its nested data source
 * loads pages from WalletApi, and its factory publishes every new source so the listing can follow
 * it.
 */
package com.eldarel.wallet.ui.home.detail.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.fragmentCardDetailScope
import app.binding.LocationItemBinding
import app.binding.ShopStoreBinding
import app.bundle.DynamicFeature
import catalog.CatalogType
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.CatalogStore
import util.filterStores
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.StoreByShopResponse
import kotlinx.coroutines.runBlocking
import app.attachment.LocationRepo
import org.koin.core.KoinComponent
import app.analytics.normalizeList

/**
 * Hosts the store list view model and its paging source for a shop's catalogue: the card's online
 * stores are listed, and the one tapped opens the shop's catalog (buy) at that store.
 */
class ShopStoreFragment : Fragment(R.layout.fragment_shop_store) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ShopStoreBinding.bind(view)
        // The card detail comes from the card-detail scope as LiveData, so the listing below is
        // rebuilt whenever it emits a new value.
        val cardDetail = fragmentCardDetailScope().get<LiveData<CardDetail>>()
        // A tap is ignored while the card detail has no value, and a missing voucher_number
        // argument is passed on as null. A null name becomes an empty string, and a null online
        // flag counts as false.
        val adapter = StoreAdapter { store ->
            DynamicFeature.CatalogFeature.open(this, cardDetail.value?.number ?: return@StoreAdapter, CatalogType.BUY,
                CatalogStore(store.id, store.externalId, store.nameLocale ?: "", store.onlineStoreEnabled == true, store.address, store.latitude, store.longitude),
                arguments?.getString("voucher_number"))
        }
        binding.storeList.layoutManager = LinearLayoutManager(view.context)
        binding.storeList.adapter = adapter
        // The view model is constructed directly, so each time the view is created it gets a new
        // one with its own LocationRepo.
        val model = ShopListViewModel(LocationRepo())
        // Each card detail builds a new listing with a null category and then switches to its
        // paged list. The !! throws if the mapper returns null. Every page update replaces the
        // adapter's list with the filterStores result.
        cardDetail.switchMap { ListingTransformer(it, model).apply(null) }.switchMap { ListValueMapper().apply(it)!! }
            .observe(viewLifecycleOwner) { adapter.stores = filterStores(it) }
    }

    /** One row per store (row_item_store): its name and address. */
    class StoreAdapter(private val onClick: (StoreByShopResponse) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning a list calls notifyDataSetChanged, so every paging update rebinds all rows.
         */
        var stores: List<StoreByShopResponse> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        override fun getItemCount() = stores.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_store, parent, false)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(LocationItemBinding.bind(holder.itemView)) {
            val store = stores[position]
            locationText.text = store.name
            addressText.text = store.address
            // The listener is set on every bind and captures the store now at this position, so a
            // recycled row reports its current store.
            root.setOnClickListener { onClick(store) }
        }
    }

    /**
     * Holds the LocationRepo that ListingTransformer reads the last location from. The paging
     * objects belong to the transformer's Listing.
     */
    class ShopListViewModel(internal val repository: LocationRepo) : ViewModel() {

        /**
         * Pages through the stores of a program, optionally filtered by category and position.
         */
        class ShopsDataSource(
            internal val programId: String?,
            val category: String?,
            val minLatitude: Double?,
            val maxLatitude: Double?
        ) : PageKeyedDataSource<Int, StoreByShopResponse>(), KoinComponent {
            /**
             * Receives the result of every first-page load, whether it succeeded or failed.
             */
            val loadState = MutableLiveData<Resource<List<StoreByShopResponse>>>()
            /**
             * Resolved from Koin's root scope on first access and reused afterwards. lazy's
             * default mode synchronizes that first lookup.
             */
            val apiService: WalletApi by lazy(RepositoryProvider(getKoin()._scopeRegistry.rootScope, null, null))
            /**
             * Receives only failed later-page results, because successful ones go to the paging
             * callback.
             */
            val resultState = MutableLiveData<Resource<List<StoreByShopResponse>>>()

            /**
             * Built once per listing. The paging library calls create for the first source and
             * again after each invalidation, each time with the same arguments.
             */
            class ShopsDataSourceFactory(
                private val programId: String?,
                private val voucherCategory: String?,
                private val minLatitude: Double?,
                private val maxLatitude: Double?) : DataSource.Factory<Int, StoreByShopResponse>() {
                // Lets observers follow whichever source is current, since an invalidated source
                // is replaced rather than reused.
                val sourceLiveData = MutableLiveData<ShopsDataSource>()

                override fun create(): DataSource<Int, StoreByShopResponse> {
                    val source =
                        ShopsDataSource(
                            programId, voucherCategory, minLatitude, maxLatitude
                        )
                    // postValue is used because create runs on the paging library's background
                    // executor, where setValue would throw. Observers see the new source on the
                    // main thread shortly afterwards.
                    sourceLiveData.postValue(source)
                    return source
                }
            }

            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, StoreByShopResponse>) {
                // Blocks the paging library's loading thread until the first page has been
                // handled, so loadInitial stays synchronous.
                runBlocking(block = LoadInitialCoroutine(callback, this, params.requestedLoadSize))
            }

            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, StoreByShopResponse>) {
                runBlocking {
                    // The page key becomes the requested page. On success the next key is one
                    // higher, so key 2 loads page 2 and hands back key 3.
                    safeNetworkCall(LoadAfterRequest(this@ShopsDataSource, params.key, params.requestedLoadSize)).let {
                        if (it is Resource.Success) {
                            callback.onResult(normalizeList(it.data), params.key + 1)
                        } else {
                            // A failed later page does not call the callback. Only resultState
                            // reports it.
                            resultState.postValue(it)
                        }
                    }
                }
            }

            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, StoreByShopResponse>) {
                // Pages are only appended.
            }
        }
    }
}
