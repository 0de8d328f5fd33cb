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
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.Response
import java.time.LocalDate
import java.util.Locale

class MissionRepo(val cardNumber: String) {

    class PageDataSource(
        val cardNumber: String,
        val filter: BillingPeriod?,
        val enabled: Boolean?,
        val token: String,
    ) : PageKeyedDataSource<Int, MissionListResponse.Data>(), KoinComponent {

        class PageDataSourceFactory(
            private val cardNumber: String,
            private val filter: BillingPeriod?,
            private val enabled: Boolean?,
            private val token: String,
        ) : DataSource.Factory<Int, MissionListResponse.Data>() {
            val sourceLiveData = MutableLiveData<PageDataSource>()
            override fun create(): DataSource<Int, MissionListResponse.Data> {
                val source = PageDataSource(cardNumber, filter, enabled, token)
                // create() can run on a background thread, so postValue is used. A new source is
                // made on every invalidation, and the switchMap transforms in the emitter follow
                // whichever source was posted last.
                sourceLiveData.postValue(source)
                return source
            }
        }

        val initialState = MutableLiveData<NetworkState?>()
        val afterState = MutableLiveData<NetworkState?>()

        /**
         * Captured once per source, so loadInitial keeps this year until the next invalidation
         * creates a new source. loadAfter reads the current year on each call instead.
         */
        val year: Int = LocalDate.now().year

        /**
         * WalletApi is resolved from the Koin root scope on first use, with no qualifier and no
         * parameters, and the same instance is reused afterwards.
         */
        val api: WalletApi by lazy(ServiceResolver(getKoin()._scopeRegistry.rootScope, null, null))

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, MissionListResponse.Data>,
        ) {
            updateState(initialState, NetworkState.PREPARE)
            // The paging library calls the load methods off the main thread. Blocking here lets
            // the callback receive the results before the method returns.
            runBlocking {
                try {
                    val response = LoadInitialRequest(this@PageDataSource, params.requestedLoadSize)()
                    if (response.isSuccessful) {
                        updateState(initialState, NetworkState.LOADED)
                        val result = response.body()
                        // The response list is wrapped in a one-element list, so this loop runs
                        // exactly once with index 0. It reports the whole page at position 0 with
                        // a total count equal to its size, no previous key, and 2 as the next key.
                        listOf(result!!.data).forEachIndexed { index, data ->
                            callback.onResult(data, index, data.size, null, 2)
                        }
                    } else {
                        val error = ErrorResp(response.errorBody())
                        updateState(initialState, NetworkState.error(error.error_id to error.error))
                    }
                } catch (throwable: Throwable) {
                    // Thrown exceptions become errors with id "0". The message falls back to the
                    // request name when the throwable has none.
                    updateState(
                        initialState,
                        NetworkState.error("0" to (throwable.message ?: "loadInitialRequest"))
                    )
                }
            }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>,
        ) {
            updateState(afterState, NetworkState.PREPARE)
            runBlocking {
                try {
                    val response = api.getMissionList(
                        cardNumber = cardNumber,
                        year = LocalDate.now().year,
                        type = filter?.cycle?.name?.lowercase(),
                        categories = filter?.title,
                        enabled = enabled,
                        page = params.key + 1,
                        paginationSize = params.requestedLoadSize,
                        token = token
                    )
                    if (response.isSuccessful) {
                        updateState(afterState, NetworkState.LOADED)
                        val result = response.body()
                        // As in loadInitial, wrapping the body in a single-element list means
                        // onResult is called once per response, with index 0.
                        listOf(result!!.data).forEachIndexed { index, data ->
                            callback.onResult(data, index + 2)
                        }
                    } else {
                        val error = ErrorResp(response.errorBody())
                        updateState(afterState, NetworkState.error(error.error_id to error.error))
                    }
                } catch (throwable: Throwable) {
                    updateState(
                        afterState,
                        NetworkState.error("0" to (throwable.message ?: "loadAfterRequest"))
                    )
                }
            }
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionListResponse.Data>,
        ) {
        }

        /**
         * postValue is used because this is called from the loading thread, not the main thread.
         */
        private fun updateState(state: MutableLiveData<NetworkState?>, newState: NetworkState) {
            state.postValue(newState)
        }

        // Requests the first page of missions for the given data source.
        private class LoadInitialRequest(
            private val source: PageDataSource,
            private val loadSize: Int,
        ) : suspend () -> Response<MissionListResponse> {
            override suspend fun invoke(): Response<MissionListResponse> {
                return source.api.getMissionList(
                    cardNumber = source.cardNumber,
                    year = source.year,
                    type = source.filter?.cycle?.name?.lowercase(Locale.getDefault()),
                    categories = source.filter?.title,
                    enabled = source.enabled,
                    page = 1,
                    paginationSize = loadSize,
                    token = source.token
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

    }

    class NetworkStateTransform : Function<PageDataSource, LiveData<NetworkState?>> {
        /**
         * Exposes the source's initialState; the emitter uses it as Listing.initialState.
         */
        override fun apply(input: PageDataSource) = input.initialState
    }

    class InitialStateTransform : Function<PageDataSource, LiveData<NetworkState?>> {
        /**
         * Exposes the source's afterState; the emitter uses it as Listing.refreshState.
         */
        override fun apply(input: PageDataSource) = input.afterState
    }

    private val refreshTrigger = MutableLiveData<Unit?>()

    private class InvalidateAction(private val repo: MissionRepo) : () -> Unit {
        override fun invoke() {
            // Posting null is allowed because the trigger's type is Unit?. Only the fact that a
            // value was posted matters.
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

            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(25)
                .build()

            val livePagedList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()
            val missionListing = Listing<MissionListResponse.Data, MissionListResponse>(
                pagedList = livePagedList,
                initialState = Transformations.switchMap(sourceFactory.sourceLiveData, NetworkStateTransform()),
                refresh = InvalidateAction(repo),
                refreshState = Transformations.switchMap(sourceFactory.sourceLiveData, InitialStateTransform()),
            )

            // A single Listing is emitted, and its LiveData members keep updating after the emit.
            ld.emit(missionListing)
        }
    }

    object CycleListMapper : (List<String>?) -> List<Cycle>? {
        override fun invoke(ori: List<String>?): List<Cycle>? {
            // Values that Cycle.fromValue cannot map are dropped. A null input list gives null,
            // and an empty list gives an empty list.
            return ori?.mapNotNull {
                Cycle.fromValue(it)
            }
        }
    }

    class CycleItemMapper(
        private val year: Int,
        private val cycle: Cycle,
    ) : (List<String>?) -> List<BillingPeriod>? {
        override fun invoke(ori: List<String>?): List<BillingPeriod>? {
            return ori?.mapNotNull {
                // Each value is parsed against the given year and cycle. Values that do not parse
                // are dropped.
                BillingPeriod.fromValue(it, year, cycle)
            }
        }
    }

    object IntegerListMapper : (List<String>?) -> List<Int>? {
        override fun invoke(ori: List<String>?): List<Int>? {
            return ori?.mapNotNull {
                // Non-numeric strings are skipped, so ["1", "x", "3"] becomes [1, 3].
                it.toIntOrNull()
            }
        }
    }
}
