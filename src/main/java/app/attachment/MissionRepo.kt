/*
 * Builds the mission screens' data from WalletApi calls tied to one card number. The paged mission
 * list starts at refreshTrigger and passes through switchMap into MissionListPagingEmitter. The
 * emitter joins a PageDataSourceFactory and a LivePagedListBuilder into a Listing, whose load
 * states follow the current PageDataSource through the factory's sourceLiveData. Calling the
 * Listing's refresh posts to refreshTrigger, which rebuilds the whole chain. The other fetches
 * wrap one call in ApiCall and map the server's string lists to cycles, billing periods or
 * integers.
 */
package app.attachment

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.billing.BillingPeriod
import app.livedata.Listing
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.Response
import java.time.LocalDate
import java.util.Locale
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.base.DependencyComponent
import app.livedata.ApiCall
import app.livedata.map
import org.koin.core.KoinComponent
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class MissionRepo(
    val coroutineContext: CoroutineContext,
    val cardNumber: String,
) : DependencyComponent() {

    /**
     * Holds null from the start, so the switchMap in missionList fires as soon as it is observed.
     * Each later post of null counts as a new value and builds a fresh emitter, factory and paged
     * list.
     */
    internal val refreshTrigger = MutableLiveData<Void?>(null)

    fun missionList(
        filter: BillingPeriod?,
        enabled: Boolean?,
        token: String?
    ): LiveData<Listing<MissionListResponse.Data, MissionListResponse>> {
        // Each trigger replaces the previous liveData block, so observers see the Listing of the
        // latest refresh. Filter, enabled and token stay fixed for the returned LiveData, and a
        // null token is sent as an empty string.
        return refreshTrigger.switchMap {
            liveData(
                coroutineContext,
                block = MissionListPagingEmitter(this@MissionRepo, filter, enabled, token.orEmpty())
            )
        }
    }

    /**
     * Fetches only the first 25 items, with no paging and an empty status. A missing filter or
     * cycle is sent as an empty string, but year may stay null.
     */
    fun fetchMissionList(
        filter: BillingPeriod?,
        enabled: Boolean?
    ) = ApiCall(
        coroutineContext = coroutineContext,
        call = {
            dataService.getMissionList(
                cardNumber = cardNumber,
                year = filter?.year,
                cycle = filter?.cycle?.name?.lowercase().orEmpty(),
                period = filter?.title.orEmpty(),
                isExpired = enabled,
                page = 1,
                perPage = 25,
                status = ""
            )
        }
    )

    /**
     * CycleListMapper drops result strings that Cycle.fromValue cannot turn into a cycle.
     */
    fun fetchCycles(
        year: Int
    ) = ApiCall(
        coroutineContext = coroutineContext,
        call = { dataService.getMissionCycles(cardNumber = cardNumber, year = year) }
    ).map { CycleListMapper.invoke(it) }

    /**
     * Every period string is joined with the requested year and cycle to build BillingPeriod
     * values, and entries that BillingPeriod.create returns as null are dropped.
     */
    fun fetchPeriods(year: Int, cycle: Cycle) = ApiCall(
        coroutineContext = coroutineContext,
        call = {
            dataService.getMissionPeriode(
                cardNumber = cardNumber,
                year = year,
                cycle = cycle.name.lowercase()
            )
        }
    ).map(CycleItemMapper(year, cycle))

    /**
     * Years arrive as strings, and IntegerListMapper drops entries that are not valid integers.
     */
    fun fetchYears() = ApiCall(
        coroutineContext = coroutineContext,
        call = { dataService.getMissionYear(cardNumber = cardNumber) }
    ).map { IntegerListMapper.invoke(it) }

    /**
     * Unlike the other fetches, the response is passed on without mapping.
     */
    fun activePeriod(cycle: Cycle) = ApiCall(
        coroutineContext = coroutineContext,
        call = {
            dataService.getMissionActivePeriod(
                cardNumber = cardNumber,
                cycle = cycle.name.lowercase()
            )
        }
    )

    /**
     * Pages are keyed by page number, starting at 1. The factory always resolves year, so it is
     * never null here.
     */
    class PageDataSource(
        val cardNumber: String,
        val year: Int,
        val filter: BillingPeriod?,
        val enabled: Boolean?,
        val token: String?,
    ) : PageKeyedDataSource<Int, MissionListResponse.Data>(), KoinComponent {

        // Resolved lazily from the Koin root scope on first use, so building a data source does no
        // lookup.
        val api: WalletApi by lazy(ServiceResolver(getKoin()._scopeRegistry.rootScope, null, null))

        // initialState reports the first page load and afterState reports each later page load.
        // Each load posts Loading first, then its final Resource.
        val initialState =
            MutableLiveData<Resource<MissionListResponse>>()

        val afterState =
            MutableLiveData<Resource<MissionListResponse>>()

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, MissionListResponse.Data>
        ) {
            val pageSize = params.requestedLoadSize
            // runBlocking holds the calling thread until the request ends, so onResult runs before
            // loadInitial returns. postValue is used because it works from any thread.
            runBlocking {
                initialState.postValue(Resource.Loading)

                val state = safeNetworkCall(LoadInitialRequest(this@PageDataSource, pageSize))
                if (state is Resource.Success) {
                    // Page 1 has been loaded, so the next key is 2. On a failed call onResult is
                    // not called and only the error state is posted.
                    callback.onResult(state.data.data, 0, 2)
                }
                initialState.postValue(state)
            }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>
        ) {
            // The key is the page number that the previous load handed on.
            val page = params.key
            val pageSize = params.requestedLoadSize

            runBlocking {
                afterState.postValue(Resource.Loading)

                val state = safeNetworkCall {
                    api.getMissionList(
                        cardNumber = cardNumber,
                        year = year,
                        cycle = filter?.cycle?.name?.lowercase().orEmpty(),
                        period = filter?.title.orEmpty(),
                        isExpired = enabled,
                        page = page,
                        perPage = pageSize,
                        status = token.orEmpty()
                    )
                }
                if (state is Resource.Success) {
                    // For example, a successful load of page 2 hands on 3 as the next key. On
                    // failure no callback runs, and the error appears in afterState.
                    callback.onResult(state.data.data, page + 1)
                }
                afterState.postValue(state)
            }
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>
        ) {
        }

        // Requests the first page of missions for the given data source.
        private class LoadInitialRequest(
            private val source: PageDataSource,
            private val loadSize: Int,
        ) : suspend () -> Response<MissionListResponse> {
            /**
             * Always requests page 1, using the requested initial load size, which
             * MissionListPagingEmitter's config hints as 25.
             */
            override suspend fun invoke(): Response<MissionListResponse> {
                return source.api.getMissionList(
                    cardNumber = source.cardNumber,
                    year = source.year,
                    cycle = source.filter?.cycle?.name?.lowercase(Locale.getDefault()).orEmpty(),
                    period = source.filter?.title.orEmpty(),
                    isExpired = source.enabled,
                    page = 1,
                    perPage = loadSize,
                    status = source.token.orEmpty()
                )
            }
        }

        // Resolves the WalletApi instance from the Koin scope on first access.
        class ServiceResolver(
            private val scope: Scope,
            private val qualifier: Qualifier?,
            private val parameters: ParametersDefinition?,
        ) : () -> WalletApi {
            override fun invoke(): WalletApi {
                return scope.get(WalletApi::class, qualifier, parameters)
            }
        }

        // Builds a new PageDataSource each time Paging asks for one and publishes it on
        // sourceLiveData, so the state LiveData switch to the current source.
        class PageDataSourceFactory(
            private val cardNumber: String,
            private val filter: BillingPeriod?,
            private val enabled: Boolean?,
            private val token: String?,
        ) : DataSource.Factory<Int, MissionListResponse.Data>() {

            val sourceLiveData =
                MutableLiveData<PageDataSource>()

            override fun create(): DataSource<Int, MissionListResponse.Data> {

                // For example, with no filter the source uses the current calendar year. A
                // YearlyPeriod filter keeps its year but is passed on as null, so cycle and period
                // go out as empty strings.
                val yearPeriod = filter?.year ?: Calendar.getInstance()[Calendar.YEAR]

                return PageDataSource(
                    cardNumber = cardNumber,
                    year = yearPeriod,
                    filter = if (filter is BillingPeriod.YearlyPeriod) null else filter,
                    enabled = enabled,
                    token = token,
                ).also { sourceLiveData.postValue(it) }
            }

        }
    }

    /**
     * Returns the source's initialState, the first-page status, and is used for the Listing's
     * initialState.
     */
    class NetworkStateTransform : Function<PageDataSource, LiveData<Resource<MissionListResponse>>> {
        override fun apply(input: PageDataSource) = input.initialState
    }

    /**
     * Returns the source's afterState, the status of later pages, and is used for the Listing's
     * refreshState.
     */
    class InitialStateTransform : Function<PageDataSource, LiveData<Resource<MissionListResponse>>> {
        override fun apply(input: PageDataSource) = input.afterState
    }

    /**
     * Uses postValue, so refresh can be called from any thread. It re-fires refreshTrigger's
     * switchMap rather than invalidating the current data source.
     */
    private class InvalidateAction(private val repo: MissionRepo) : () -> Unit {
        override fun invoke() {
            repo.refreshTrigger.postValue(null)
        }
    }

    class MissionListPagingEmitter(
        private val repo: MissionRepo,
        private val filter: BillingPeriod?,
        private val enabled: Boolean?,
        private val token: String,
    ) : suspend (LiveDataScope<Listing<MissionListResponse.Data, MissionListResponse>>) -> Unit {
        override suspend fun invoke(ld: LiveDataScope<Listing<MissionListResponse.Data, MissionListResponse>>) {
            val sourceFactory = PageDataSource.PageDataSourceFactory(repo.cardNumber, filter, enabled, token)

            // Page size and initial load hint are both 25, the same as perPage in
            // fetchMissionList.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(25)
                .setInitialLoadSizeHint(25)
                .build()

            // The paged list asks the factory for its first data source when it is observed.
            val livePagedList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()
            val missionListing = Listing<MissionListResponse.Data, MissionListResponse>(
                pagedList = livePagedList,
                initialState = Transformations.switchMap(sourceFactory.sourceLiveData, NetworkStateTransform()),
                refresh = InvalidateAction(repo),
                refreshState = Transformations.switchMap(sourceFactory.sourceLiveData, InitialStateTransform()),
            )

            // Emits one Listing per trigger, and later paging updates flow through its inner
            // LiveData.
            ld.emit(missionListing)
        }
    }

    /**
     * A null list stays null, and strings that Cycle.fromValue does not match are skipped.
     */
    object CycleListMapper : (List<String>?) -> List<Cycle>? {
        override fun invoke(ori: List<String>?): List<Cycle>? {
            return ori?.mapNotNull {
                Cycle.fromValue(it)
            }
        }
    }

    /**
     * Binds the year and cycle once, so fetchPeriods can pass it straight to map.
     */
    class CycleItemMapper(
        private val year: Int,
        private val cycle: Cycle,
    ) : (List<String>?) -> List<BillingPeriod>? {
        override fun invoke(ori: List<String>?): List<BillingPeriod>? {
            return ori?.mapNotNull {
                BillingPeriod.create(it, year, cycle)
            }
        }
    }

    /**
     * For example, ["12", "x", "7"] becomes [12, 7], and null input returns null.
     */
    object IntegerListMapper : (List<String>?) -> List<Int>? {
        override fun invoke(ori: List<String>?): List<Int>? {
            return ori?.mapNotNull {
                it.toIntOrNull()
            }
        }
    }
}
