package app.attachment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import api.safeNetworkCall
import app.billing.BillingPeriod
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import kotlinx.coroutines.runBlocking
import app.livedata.ApiCall
import app.livedata.Listing
import org.koin.core.KoinComponent
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class MissionRepo(
    override val coroutineContext: CoroutineContext,
    val cardNumber: String,
) : DependencyComponent() {

    internal val refreshTrigger = MutableLiveData<Void?>(null)

    fun missionList(
        filter: BillingPeriod?,
        enabled: Boolean?,
        token: String?
    ): LiveData<Listing<MissionListResponse.Data, MissionListResponse>> {
        // Every value set on refreshTrigger builds a fresh emitter and listing. It starts as null
        // so the first observer gets a listing right away.
        return refreshTrigger.switchMap {
            liveData(
                coroutineContext,
                block = MissionListPagingEmitter(this@MissionRepo, filter, enabled, token)
            )
        }
    }

    /**
     * This always asks for the first 25 items with no token. The year is left null when no filter
     * is given, unlike the paged source.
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
                cycle = filter?.cycle?.name?.toLowerCase(),
                periode = filter?.title,
                completed = enabled,
                page = 1,
                take = 25,
                from = null
            )
        }
    )

    fun fetchCycles(
        year: Int
    ) = ApiCall(
        coroutineContext = coroutineContext,
        call = { dataService.getCycles(cardNumber = cardNumber, year = year) }
    ).map { CycleListMapper.invoke(it) }

    fun fetchPeriods(year: Int, cycle: Cycle) = ApiCall(
        coroutineContext = coroutineContext,
        call = {
            dataService.getMissionPeriode(
                cardNumber = cardNumber,
                year = year,
                cycle = cycle.name.toLowerCase()
            )
        }
    ).map(CycleItemMapper(year, cycle))

    fun fetchYears() = ApiCall(
        coroutineContext = coroutineContext,
        call = { dataService.getMissionYear(cardNumber = cardNumber) }
    ).map { IntegerListMapper.invoke(it) }

    fun activePeriod(cycle: Cycle) = ApiCall(
        coroutineContext = coroutineContext,
        call = {
            dataService.getMissionActivePeriod(
                cardNumber = cardNumber,
                cycle = cycle.name.toLowerCase()
            )
        }
    )

    /**
     * One instance serves one query. The year, filter, enabled flag and token are fixed for every
     * page it loads.
     */
    class PageDataSource(
        val cardNumber: String,
        val year: Int,
        val filter: BillingPeriod?,
        val enabled: Boolean?,
        val token: String?,
    ) : PageKeyedDataSource<Int, MissionListResponse.Data>(), KoinComponent {

        val api: WalletApi by lazy(ServiceResolver(getKoin().rootScope, null, null))

        val initialState =
            MutableLiveData<Resource<MissionListResponse>>()

        val afterState =
            MutableLiveData<Resource<MissionListResponse>>()

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, MissionListResponse.Data>
        ) {
            val pageSize = params.requestedLoadSize
            // runBlocking holds the paging thread until the call ends, so the callback runs before
            // loadInitial returns.
            runBlocking {
                // postValue delivers on the main thread, so observers may see Loading after the
                // final state has already been posted.
                initialState.postValue(Resource.Loading)

                val state = safeNetworkCall(LoadInitialRequest(this@PageDataSource, pageSize))
                if (state is Resource.Success) {
                    // The key for the next page is 2, because this first load counts as page 1.
                    // Passing 0 as the position means the list starts at its first item.
                    callback.onResult(state.data.data, 0, 2)
                }
                initialState.postValue(state)
            }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>
        ) {
            val page = params.key
            val pageSize = params.requestedLoadSize

            runBlocking {
                afterState.postValue(Resource.Loading)

                val state = safeNetworkCall {
                    api.getMissionList(
                        cardNumber = cardNumber,
                        year = year,
                        cycle = filter?.cycle?.name?.toLowerCase(),
                        periode = filter?.title,
                        completed = enabled,
                        page = page,
                        take = pageSize,
                        from = token
                    )
                }
                if (state is Resource.Success) {
                    // Each page asks for the key after the one just loaded. A failed call never
                    // invokes the callback, so paging stops at that key.
                    callback.onResult(state.data.data, page + 1)
                }
                afterState.postValue(state)
            }
        }

        // Only forward paging is used, so nothing is ever loaded before the first page.
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>
        ) {
        }

        class PageDataSourceFactory(
            private val cardNumber: String,
            private val filter: BillingPeriod?,
            private val enabled: Boolean?,
            private val token: String?,
        ) : DataSource.Factory<Int, MissionListResponse.Data>() {

            /**
             * Each new data source is posted here, so observers can reach the current source's
             * state after an invalidate.
             */
            val sourceLiveData =
                MutableLiveData<PageDataSource>()

            override fun create(): DataSource<Int, MissionListResponse.Data> {

                // When no filter is given the current calendar year is used, so the year sent to
                // the API is never null.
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
}
