/*
 * A repository for memberships that combines a Room cache, network calls and Paging. A successful
 * list fetch replaces the cached rows inside a transaction and then fires refreshTrigger, which
 * getListState turns into a new paged-list loader. Detail and form loads post Loading and then the
 * network result into their LiveData. A successful form response also pushes its country code into
 * countryTrigger, which switches policyLiveData to a fresh policy-link fetch. DataSourceFactory
 * builds page-keyed sources that block on network calls and publish their load state through
 * LiveData.
 */
package app.attachment

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.PageKeyedDataSource
import androidx.room.withTransaction
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.base.DependencyComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.carddetail.toMembership
import membership.MembershipAdapter
import app.member.PrireTra
import app.member.User
import app.livedata.ApiCall
import app.livedata.Listing
import app.policy.PolicyHelper
import tier.MembershipTier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class PrireTraRepo(
    override val coroutineContext: CoroutineContext
) : DependencyComponent(), PolicyHelper, CoroutineScope {

    /**
     * Read lazily from appDatabase on first access, on whichever thread touches it first; later
     * reads return the same cached value.
     */
    val config: User? by lazy { appDatabase.getVoucherDao().getUser() }

    internal val locationRepo = LocationRepo()

    val rows: Flow<List<PrireTra>> = cacheDatabase.prireTraDao().observeAll()

    val detailLiveData = MutableLiveData<Resource<PrireTraDetailResponse>>()

    val formLiveData = MutableLiveData<Resource<PrireTraFormResponse>>()

    // Fetches the membership list and replaces the cached rows with it
    val listPager = ApiCall(coroutineContext) {
        // A null country code is sent as an empty string rather than omitted.
        dataService.getMembershipList(countryCode = locationRepo.currentCountryCode().orEmpty())
    }.onSuccess { response ->
        cacheDatabase.withTransaction(ReplaceCacheAction(this,
            response.items.mapIndexed { i, it ->
                it.toMembership(i, locationRepo.currentCountryCode())
            }))
        // A Void LiveData can only carry null, but posting still notifies observers, so each
        // successful fetch makes getListState start a new loader.
        refreshTrigger.postValue(null)
    }

    internal val countryTrigger = MutableLiveData<String>()

    val refreshTrigger = MutableLiveData<Void>()

    /**
     * switchMap drops the previous fetch's LiveData whenever a new country arrives, so only the
     * latest country's policy result reaches observers.
     */
    val policyLiveData: LiveData<Resource<PolicyLinkResponse>> = countryTrigger.switchMap {
        fetchPolicyLink(coroutineContext, it, null)
    }

    /**
     * Each call builds its own ApiCall on the IO dispatcher, so pagers for different ids share no
     * state.
     */
    fun createDetailPager(id: Int) = ApiCall(coroutineContext + Dispatchers.IO) {
        dataService.getMembershipDetail(id = id)
    }

    fun getRowsById(id: Int) = cacheDatabase.prireTraDao().observeById(id)

    fun getRowsByFilterIds(filterIds: IntArray) = cacheDatabase.prireTraDao().observeByIds(filterIds)

    fun getRowsByQuery(query: String) = cacheDatabase.prireTraDao().observeByCategory(query)

    suspend fun loadDetail(id: Int) = withContext(Dispatchers.IO) {
        // postValue is used because this runs off the main thread. If Loading and the result are
        // posted before the main thread runs, observers may see only the result.
        detailLiveData.postValue(Resource.Loading)
        val response = safeNetworkCall(DetailRequest(this@PrireTraRepo, id))
        detailLiveData.postValue(response)
    }

    suspend fun loadForm(id: Int) = withContext(Dispatchers.IO) {
        formLiveData.postValue(Resource.Loading)
        val response = safeNetworkCall(FormRequest(this@PrireTraRepo, id))
        formLiveData.postValue(response)

        // Only a successful form changes the country, so after a failure policyLiveData keeps the
        // previous country's result.
        if (response is Resource.Success) {
            countryTrigger.postValue(response.data.countryCode)
        }
    }

    /**
     * switchMap does nothing until refreshTrigger has emitted, so no loader runs before the first
     * successful list fetch. Each refresh replaces the previous loader.
     */
    fun getListState(tierId: Int?): LiveData<ListState> = refreshTrigger.switchMap {
        liveData(coroutineContext, block = PagedListLoader(this, tierId))
    }

    sealed class ListState {

        class ErrorState(exception: Exception) : ListState()

        object EmptyState : ListState()

        object LoadingState : ListState()

        class SuccessState(val result: Listing<MembershipAdapter.ListItem, PrireTraListResponse>) : ListState()
    }

    inner class DataSourceFactory(
        private val startKey: Int?,
        private val loc: Location,
        private val country: String
    ) : androidx.paging.DataSource.Factory<Int, MembershipAdapter.ListItem>() {

        /**
         * Paging may call create again after invalidation, so observers read the newest source
         * here to follow its initialState and afterState.
         */
        val sourceLiveData = MutableLiveData<DataSource>()

        override fun create(): androidx.paging.DataSource<Int, MembershipAdapter.ListItem> {
            val latestSource = DataSource(startKey, loc, country)
            sourceLiveData.postValue(latestSource)
            return latestSource
        }

        inner class DataSource(
            val key: Int?,
            val loc: Location,
            val country: String?
        ) : PageKeyedDataSource<Int, MembershipAdapter.ListItem>() {

            val initialState = MutableLiveData<Resource<PrireTraListResponse>>()

            val afterState = MutableLiveData<Resource<PrireTraListResponse>>()

            /**
             * Loading is forward-only, so no earlier pages are ever requested.
             */
            override fun loadBefore(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, MembershipAdapter.ListItem>
            ) {
                // not used
            }

            override fun loadInitial(
                params: LoadInitialParams<Int>,
                callback: LoadInitialCallback<Int, MembershipAdapter.ListItem>
            ) {
                val limit = params.requestedLoadSize
                // runBlocking holds the calling thread until the request returns, so the callback
                // fires before loadInitial returns. Failures reach observers only through
                // initialState.
                runBlocking {
                    initialState.postValue(Resource.Loading)
                    val result = safeNetworkCall(LoadInitialRequest(this@PrireTraRepo, this@DataSource, limit))

                    if (result is Resource.Success) {
                        // toMembership gets the row's position within this page.
                        val output = result.data.items.mapIndexed { index, row ->
                            MembershipAdapter.ListItem.MembershipItem(row.toMembership(index, country))
                        }

                        // Tier lists in Indonesia start with a header for the tier
                        val header = if (country == "ID" && output.isNotEmpty() && key != null) {
                            MembershipTier.fromId(key)?.run {
                                MembershipAdapter.ListItem.HeaderItem(this)
                            }
                        } else null

                        val outputWithHeader = if (header != null) {
                            listOf(header) + output
                        } else {
                            output
                        }

                        // Previous key 0 and next key 2, so the first loadAfter receives 2, the
                        // next 3, and so on.
                        callback.onResult(outputWithHeader, 0, 2)
                    }

                    initialState.postValue(result)
                }
            }

            override fun loadAfter(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, MembershipAdapter.ListItem>
            ) {
                // This is the page number handed out by the previous load.
                val startKey = params.key
                val limit = params.requestedLoadSize
                runBlocking {
                    afterState.postValue(Resource.Loading)
                    val result = safeNetworkCall(
                        LoadAfterRequest(this@PrireTraRepo, this@DataSource, startKey, limit)
                    )

                    if (result is Resource.Success) {
                        // Indexes restart at 0 on every page, not continuing from earlier pages.
                        val output = result.data.items.mapIndexed { index, row ->
                            MembershipAdapter.ListItem.MembershipItem(row.toMembership(index, country))
                        }

                        // The next key is one more than this one; on failure the callback is not
                        // called, so no further page is requested from this source.
                        callback.onResult(output, startKey + 1)
                    }

                    afterState.postValue(result)
                }
            }
        }
    }
}
