/*
 * Holds screen state for one lead-generation program on a card. Program detail and a summary of
 * counts and rewards come from ApiCall requests. Items come through paged lists, one per filter.
 * For each filter, every distinct value of searchInput builds a new DataSource factory and paged
 * list. Each DataSource that factory creates is posted to pageSourceLiveData, and the Listing's
 * network and initial states switch to follow it. Share messages are requested separately as
 * LiveData of ShareState.
 */
package com.eldarel.garudamiles

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import com.eldarel.common.model.network.response.LeadGenerationShareResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.share2.ItemMgl as LeadGenerationItem
import app.share2.toItem
import app.livedata.ApiCall
import app.livedata.Listing
import org.koin.core.inject

open class MGLViewModel(
    val cardMaskedId: String,
    val arg: CardDetail.LeadGeneration,
    name: String,
    val currency: String
) : BaseViewModel() {

    /**
     * Starts as null and changes only through setSelectedIndex.
     */
    private var selectedIndex: Int? = null

    val nameInput = MutableLiveData(name)
    /**
     * pagedItemsFor watches this through distinctUntilChanged, so setting the same query again
     * does not rebuild the list.
     */
    val searchInput = MutableLiveData("")
    val leadGenerationId = arg.id

    internal val repository: WalletApi by inject()

    val mglNetworkState = ApiCall(scope) {
        repository.getLeadGenerations(
            cardMaskedId,
            arg.id.toString()
        )
    }
    /**
     * Null both while there is no result and when the response carries no data.
     */
    val detailLiveData = mglNetworkState.result.map {
        val data = it?.data
        data
    }

    val summaryRequest = ApiCall(context2) {
        repository.getLeadGenerationsSummary(
            maskedCardId = cardMaskedId
        )
    }
    /**
     * A null response gives a null list rather than an empty one. Otherwise there are always three
     * fixed rows (pending, approved, rejected), with missing counts shown as 0.0, followed by one
     * row per reward.
     */
    val summaryItems = summaryRequest.result.map { response ->
        response ?: return@map null
        val data = response.data
        val context = app.applicationContext

        buildList<Summary> {
            add(
                Summary(
                    name = context.getString(R.string.label_pending),
                    value = data?.pendingCount?.toDouble() ?: 0.0,
                    iconRes = R.drawable.ic_16_history_black
                )
            )

            add(
                Summary(
                    name = context.getString(R.string.label_approved),
                    value = data?.approvedCount?.toDouble() ?: 0.0,
                    iconRes = R.drawable.ic_16_check
                )
            )

            add(
                Summary(
                    name = context.getString(R.string.label_rejected),
                    value = data?.rejectedCount?.toDouble() ?: 0.0,
                    iconRes = R.drawable.ic_16_close
                )
            )

            // Null reward entries still add a row, with the name "" and the value 0.0. A name
            // falls back to the type, then to "". Types other than the three listed get no icon.
            data?.rewards?.forEach {
                val type = it?.type
                add(
                    Summary(
                        name = it?.name ?: (it?.type ?: ""),
                        value = it?.value ?: 0.0,
                        iconRes = when(type) {
                            "WALLET" -> R.drawable.ic_16_rewards
                            "EGIFT" -> R.drawable.ic_16_voucher
                            "BALANCE" -> R.drawable.ic_16_wallet
                            else -> null
                        }
                    )
                )
            }
        }
    }

    // One paged listing per filter, rebuilt whenever the search query changes.
    private val pagedItemsLiveDateCache =
        mutableMapOf<String?, LiveData<Listing<LeadGenerationItem, LeadGenerationItemListResponse>>>()

    fun getSelectedIndex(): Int? = selectedIndex

    fun setSelectedIndex(value: Int?) {
        selectedIndex = value
    }

    /**
     * Counts and reward amounts share this Double field. iconRes is null when a row has no icon.
     */
    data class Summary(
        val name: String,
        val value: Double,
        @DrawableRes val iconRes: Int?
    )

    /**
     * getOrPut returns the same LiveData for repeated calls with one filter, and null is a valid
     * key. Nothing in this class removes entries.
     */
    fun pagedItemsFor(
        filter: String?
    ) = pagedItemsLiveDateCache.getOrPut(filter) {
        val pageSize = 15

        /**
         * With pageSize 15, prefetchDistance is 15 / 2 = 7 by integer division, and the first load
         * asks for 15 items.
         */
        val listConfig = Config(
            pageSize = pageSize,
            enablePlaceholders = true,
            prefetchDistance = pageSize / 2,
            initialLoadSizeHint = pageSize
        )

        /**
         * A null query becomes "". Each new query yields a new Listing whose paged list comes from
         * a fresh factory.
         */
        val liveDataSource = searchInput.distinctUntilChanged().map { query ->
            val dsFactory = ItemDataSourceFactory(filter, query ?: "")
            val data = LivePagedListBuilder(dsFactory, listConfig)
                .setInitialLoadKey(0)
                .build()

            Listing(
                pagedList = data,
                refresh = InvalidateAction(dsFactory),
                networkState = dsFactory.pageSourceLiveData.switchMap {
                    it.status
                },
                initialState = dsFactory.pageSourceLiveData.switchMap {
                    it.initialStatus
                }
            )
        }.distinctUntilChanged()

        liveDataSource
    }

    inner class ItemDataSourceFactory(
        private val filter: String?,
        private val searchQuery: String,
    ) : DataSource.Factory<Int, LeadGenerationItem>() {
        val pageSourceLiveData = MutableLiveData<ItemDataSource>()

        /**
         * The paging library calls this for each new source, including after invalidation.
         * postValue can be called from any thread but delivers the source later on the main
         * thread.
         */
        override fun create(): DataSource<Int, LeadGenerationItem> {
            val source = ItemDataSource(filter, searchQuery)
            pageSourceLiveData.postValue(source)
            return source
        }
    }

    /**
     * Inside this class, leadGenerationId means the filter, not the outer program id. That is why
     * the code below names the view model's arg.id and this@ItemDataSource separately.
     */
    inner class ItemDataSource(
        val leadGenerationId: String?,
        val searchQuery: String,
    ) : PageKeyedDataSource<Int, LeadGenerationItem>() {
        val initialStatus = MutableLiveData<Resource<LeadGenerationItemListResponse>>()
        val status = MutableLiveData<Resource<LeadGenerationItemListResponse>>()

        /**
         * Overwritten with the mapped items of each successful initial load.
         */
        internal var items: List<LeadGenerationItem> = listOf()

        /**
         * Loading backward does nothing, so the list only grows forward from the first page.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, LeadGenerationItem>
        ) {
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, LeadGenerationItem>
        ) {
            // Loading is posted before the request starts, so observers see it even before the
            // coroutine runs.
            status.postValue(Resource.Loading)

            scope.launch(
                Dispatchers.IO,
                block = LoadAfterContinuation(params, this@ItemDataSource, callback, this@MGLViewModel)
            )
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, LeadGenerationItem>
        ) {
            initialStatus.postValue(Resource.Loading)
            scope.launch(Dispatchers.IO) {
                // LoadInitialContinuation is given page 1, and safeNetworkCall's Resource result
                // is posted to initialStatus whatever it is.
                val resp = safeNetworkCall(
                    LoadInitialContinuation(this@MGLViewModel, this@ItemDataSource, params, 1)
                )

                initialStatus.postValue(resp)
                // Only a Success result calls the callback. Any other result only reaches
                // initialStatus.
                if (resp is Resource.Success) {
                    // For the first page 1, the next key is 2 and the previous key passed below is
                    // 1 - 1 = 0.
                    val nextKey = 1 + 1
                    // A null item list becomes empty and null entries are dropped. Each remaining
                    // entry is converted with the program id and this source's filter.
                    items = resp.data.items?.mapNotNull {
                        (it ?: return@mapNotNull null).toItem(
                            arg.id.toString(),
                            this@ItemDataSource.leadGenerationId,
                        )
                    }.orEmpty()
                    callback.onResult(items, 1 - 1, nextKey)
                }
            }
        }
    }

    /**
     * The liveData builder runs the block on scope's context with the IO dispatcher once the
     * result is observed. A null leadGenerationId is passed on as "".
     */
    fun requestShareMessage(
        maskedProgramId: String,
        leadGenerationId: String?,
        grantProgramId: String? = null
    ): LiveData<ShareState> = liveData(
        scope.coroutineContext + Dispatchers.IO,
        block = ShareMessageContinuation(leadGenerationId.orEmpty(), grantProgramId, this, maskedProgramId)
    )

    /**
     * Pairs the share request's Resource with an optional message text.
     */
    class ShareState(
        val state: Resource<LeadGenerationShareResponse?>,
        val message: String?
    )
}
