/*
 * Holds the state for a franchisee screen. It loads the ambassador detail through an ApiCall and
 * maps it into a summary. It also builds paged item listings per category filter, which are
 * rebuilt when the sort/filter state or the search query changes. Item pages come from
 * AmbasItemDataSource: loadInitial fetches page 1 through AmbassadorPageFetcher and loadAfter
 * fetches each following page, both on IO inside scope, posting Resource states as they go. Share
 * message and share tracking requests return liveData blocks that also run on IO.
 */
package com.eldarel.franchisee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.filter.SortFilter
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.ActionResponse
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.common.model.network.response.Summary
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.datasource.db.cache.entity.toItemAmbassador
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.ApiCall
import app.livedata.Listing
import org.koin.core.inject
import viewmodel.WalletStateViewModel

class FranchiseeViewModel(
    argAmbassador: CardDetail.Ambassador,
    name: String,
    val currency: String,
    sortFilterVm: WalletStateViewModel
) : BaseViewModel() {

    val ambassador = argAmbassador
    var page: Int? = null
    val apiService: WalletApi by inject()

    /**
     * The request runs in the view model's scope and targets the ambassador passed in at
     * construction.
     */
    val ambassadorNetworkState = ApiCall<AmbassadorDetailResponse>(scope) {
        apiService.getAmbassadorDetail(ambassadorProgramId = ambassador.id)
    }

    val ambassadorDetail: LiveData<AmbassadorDetailResponse> = ambassadorNetworkState.result
    val summary: LiveData<Summary?> = Transformations.map(ambassadorDetail, AmbassadorDetailMapper())
    val franchiseeName = MutableLiveData<String>(name)

    val sortFilter = sortFilterVm.state
    /**
     * Starts as null, so the first listing is built before any search text is entered.
     */
    val searchQuery = MutableLiveData<String>(null)

    /**
     * Keyed by the nullable category filter, so null is its own entry; the shown code only ever
     * adds entries.
     */
    private val itemsCache =
        mutableMapOf<Int?, LiveData<Listing<ItemAmbassador, List<ItemAmbassadorResponse>>>>()

    fun getItems(filter: Int?): LiveData<Listing<ItemAmbassador, List<ItemAmbassadorResponse>>> {
        // Repeated calls with the same filter return the same LiveData, so every observer shares
        // one chain instead of starting new loads.
        val cachedResult = itemsCache.get(filter)
        if (cachedResult != null) {
            return cachedResult
        }

        // With these values, pages hold 15 items and the next page is requested once the user is
        // within 7 items of the loaded end.
        val config = Config(
            pageSize = 15,
            prefetchDistance = 7,
            enablePlaceholders = true,
            initialLoadSizeHint = 15
        )

        // A new sort/filter state replaces the whole inner chain; inside it, each distinct query
        // is passed through PagedListFactory. Setting the same query twice therefore produces only
        // one listing.
        val pagedListFactory = sortFilter.distinctUntilChanged().switchMap { sortFilterState ->
            Transformations.map(
                searchQuery.distinctUntilChanged(),
                PagedListFactory(sortFilterState, this@FranchiseeViewModel, filter, config)
            ).distinctUntilChanged()
        }.distinctUntilChanged()

        itemsCache[filter] = pagedListFactory

        return pagedListFactory
    }

    inner class AmbasItemFactory(
        private val initialPage: Int?,
        private val sortFilter: SortFilter,
        private val searchQuery: String
    ) : DataSource.Factory<Int, ItemAmbassador>() {
        /**
         * Each new source is published here so observers can reach its initialState and
         * afterState; postValue allows create() to run off the main thread.
         */
        val sourceLiveData = MutableLiveData<AmbasItemDataSource>()
        override fun create(): DataSource<Int, ItemAmbassador> {
            val source = AmbasItemDataSource(initialPage, sortFilter, searchQuery)
            sourceLiveData.postValue(source)
            return source
        }
    }

    inner class AmbasItemDataSource(
        val initialPage: Int?,
        val sortFilter: SortFilter,
        val searchQuery: String
    ) : PageKeyedDataSource<Int, ItemAmbassador>() {

        /**
         * initialState tracks the first page, and afterState tracks every later page.
         */
        val initialState = MutableLiveData<Resource<List<ItemAmbassadorResponse>>>()
        val afterState = MutableLiveData<Resource<List<ItemAmbassadorResponse>>>()

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ItemAmbassador>
        ) {
            // Loading is posted before the coroutine starts, so it reaches observers ahead of the
            // result.
            initialState.postValue(Resource.Loading)

            scope.launch(Dispatchers.IO) {
                val call = safeNetworkCall(
                    AmbassadorPageFetcher(this@FranchiseeViewModel, this@AmbasItemDataSource, params, 1)
                )
                initialState.postValue(call)
                // Only a success hands items to the pager; any other result is visible only
                // through initialState.
                if (call is Resource.Success) {
                    // Keys around page 1 are 0 and 2, so the first loadAfter requests page 2 and
                    // then passes 3 as the next key.
                    val currentPage = 1
                    callback.onResult(call.data.map {
                        // The item's second argument is the category filter, or 0 when no filter
                        // is set.
                        it.toItemAmbassador(ambassador.id, initialPage ?: 0)
                    }, currentPage - 1, currentPage + 1)
                }
            }
        }

        /**
         * Loading only moves forward from page 1, so earlier pages are never requested.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ItemAmbassador>
        ) {
            // no-op
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ItemAmbassador>
        ) {
            afterState.postValue(Resource.Loading)
            scope.launch(Dispatchers.IO) {
                val currentPage = params.key
                val call = safeNetworkCall {
                    // A price bound of 0 or less is sent as null, which means no bound; a blank
                    // search is sent as an empty string.
                    apiService.getAmbassadorItems(
                        ambassadorProgramId = ambassador.id,
                        page = currentPage,
                        categoryId = initialPage,
                        minPrice = if (sortFilter.minimumPrice > 0L) sortFilter.minimumPrice else null,
                        maxPrice = if (sortFilter.maximumPrice > 0L) sortFilter.maximumPrice else null,
                        sortByPrice = sortFilter.orderDirection.orEmpty(),
                        perPage = params.requestedLoadSize,
                        search = searchQuery.takeIf { it.isNotBlank() }.orEmpty()
                    )
                }
                afterState.postValue(call)
                if (call is Resource.Success) {
                    callback.onResult(call.data.map {
                        it.toItemAmbassador(ambassador.id, initialPage ?: 0)
                    }, currentPage + 1)
                }
            }
        }
    }

    data class ShareState(
        val state: Resource<ShareAmbassadorResponse>,
        val shareMessage: String?
    )

    /**
     * The flow built by ShareMessageFlow runs in the view model's scope on IO and emits ShareState
     * values.
     */
    fun requestShareMessage(typeShare: Int, itemId: Int?, type: String? = null): LiveData<ShareState> {
        return liveData(
            scope.coroutineContext + Dispatchers.IO,
            block = ShareMessageFlow(itemId, type, this, typeShare)
        )
    }

    /**
     * Emits Loading, then the tracking result; a null shareId is sent as an empty string.
     */
    fun postShareTrack(platform: String, shareId: String?, itemId: Int): LiveData<Resource<ActionResponse>> {
        return liveData(scope.coroutineContext + Dispatchers.IO) {
            emit(Resource.Loading)
            val response = safeNetworkCall(
                ShareTrackRequestCall(this@FranchiseeViewModel, platform, shareId.orEmpty(), itemId)
            )
            emit(response)
        }
    }
}
