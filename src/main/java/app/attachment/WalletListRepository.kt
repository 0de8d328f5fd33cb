/*
 * Builds paged lists of wallet cards or vouchers that are read from the Room cache database and
 * filled from the wallet API as the list reaches its boundaries. getResult connects a DAO paging
 * source, filtered by useCache, to a boundary callback. When the cache is empty, or its last item
 * has been shown, the callback fetches a page on the IO dispatcher, maps each remote item with a
 * position, and writes the rows to the database, which the paged list observes. Progress and
 * results go to two LiveData fields exposed through Listing, and refresh or retry cancel any
 * running fetch and restart from page one.
 */
package app.attachment

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.livedata.Listing
import androidx.room.withTransaction
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.CardListRequest
import com.eldarel.common.model.network.request.VoucherListRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapping.toCard
import mapping.toVoucher
import org.koin.core.KoinComponent

/**
 * useCache is passed to the DAO queries, requests and mappers shown here, so one repository reads
 * and writes only rows matching that flag; viewModelScope owns the fetch coroutines, so they end
 * with that scope.
 */
class WalletListRepository(
    val viewModelScope: CoroutineScope,
    val useCache: Boolean
) : KoinComponent {

    val cardApi: WalletApi by lazy(WalletServiceProvider(getKoin()._scopeRegistry.rootScope, null, null))
    val database: CacheDatabase by lazy(CacheDatabaseProvider(getKoin()._scopeRegistry.rootScope, null, null))
    val application: TadaApp by lazy(TadaAppProvider(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * Calls the DAO on each access rather than keeping one LiveData in a field.
     */
    val count: LiveData<Int>
        get() = database.walletDao.observeCount(useCache)

    inner class WalletBoundryCallback<T : Any, X>(
        private val ioExecutor: CoroutineScope,
        val type: Wallet.ItemType
    ) : PagedList.BoundaryCallback<T>() {
        // The running fetch; both load callbacks return early while it is active, so a callback
        // starts at most one page request at a time.
        private var job: Job? = null

        // Last page requested, starting at 1; reset to 1 on a zero-items load and incremented
        // before each end-of-list fetch.
        internal var page: Int = 1

        // Receives Loading and then the result of onZeroItemsLoaded fetches; exposed as
        // Listing.refreshState.
        val endResult = MutableLiveData<Resource<X>>()
        // Receives Loading and then the result of end-of-list fetches; exposed as
        // Listing.networkState.
        val zeroResult = MutableLiveData<Resource<X>>()

        override fun onZeroItemsLoaded() {
            if (job?.isActive == true) return

            page = 1
            job = ioExecutor.launch(Dispatchers.IO) {
                endResult.postValue(Resource.Loading)

                // position of the first item of the requested page
                val offset = ((if (page > 1) page - 1 else 0) * PAGE_SIZE)

                when (type) {
                    Wallet.ItemType.Voucher -> {
                        val result = safeNetworkCall {
                            cardApi.getVouchers(VoucherListRequest(useCache, page, PAGE_SIZE))
                        }

                        if (result is Resource.Success) {
                            // Each item's position is offset plus its index; with PAGE_SIZE 45,
                            // page 3 gives offset 90, so its items get positions 90 to 134.
                            val models = result.data.mapIndexed { index, remote ->
                                remote.toVoucher(useCache, index + offset)
                            }

                            // The delete and the insert run in one transaction, so the paging
                            // source is invalidated after both rather than seeing an emptied table
                            // between them.
                            database.withTransaction {
                                database.walletDao.deleteAllSelected(useCache)

                                database.walletDao.updateVouchers(models)
                            }
                        }

                        // Posted on failure too, so observers leave the Loading state whatever the
                        // outcome; the cast to Resource<X> is unchecked.
                        endResult.postValue(result as Resource<X>)
                    }
                    Wallet.ItemType.Card -> {
                        val result = safeNetworkCall(
                            CardListSuspendLambda(this@WalletListRepository, this@WalletBoundryCallback)
                        )

                        if (result is Resource.Success) {
                            val models = result.data.mapIndexed { index, remote ->
                                remote.toCard(useCache, index + offset)
                            }

                            database.withTransaction {
                                // Cards call setSelectionMode before the insert, where vouchers
                                // call deleteAllSelected.
                                database.walletDao.setSelectionMode(useCache)

                                database.walletDao.updateCards(models)
                            }

                            // The flag is only ever set to true here, and only when the first page
                            // returned at least one card.
                            if (models.isNotEmpty()) {
                                application.sharedPref.edit { putBoolean(PrefKey.IsAlreadyHasCards.toString(), true) }
                            }
                        }

                        endResult.postValue(result as Resource<X>)
                    }
                }
            }
        }

        override fun onItemAtEndLoaded(itemAtEnd: T) {
            if (job?.isActive == true) return
            // page is incremented before the request, whatever its outcome.
            page++

            job = ioExecutor.launch(Dispatchers.IO) {
                zeroResult.postValue(Resource.Loading)

                // position of the first item of the requested page
                val offset = ((if (page > 1) page - 1 else 0) * PAGE_SIZE)

                when (type) {
                    Wallet.ItemType.Voucher -> {
                        val result = safeNetworkCall {
                            cardApi.getVouchers(VoucherListRequest(useCache, page, PAGE_SIZE))
                        }

                        if (result is Resource.Success) {
                            val models = result.data.mapIndexed { index, remote ->
                                remote.toVoucher(useCache, index + offset)
                            }

                            // Appended without a delete or transaction, so earlier pages stay in
                            // the table.
                            database.walletDao.updateVouchers(models)
                        }

                        zeroResult.postValue(result as Resource<X>)
                    }
                    Wallet.ItemType.Card -> {
                        val result = safeNetworkCall {
                            cardApi.getCards(CardListRequest(useCache, page, PAGE_SIZE))
                        }

                        if (result is Resource.Success) {
                            val models = result.data.mapIndexed { index, remote ->
                                remote.toCard(useCache, index + offset)
                            }

                            database.walletDao.updateCards(models)
                        }

                        zeroResult.postValue(result as Resource<X>)
                    }
                }
            }
        }

        override fun onItemAtFrontLoaded(itemAtFront: T) {}

        // Cancels first because onZeroItemsLoaded returns early while a job is active; it then
        // reloads page 1 through the table-clearing path.
        fun fetchMoreClear() {
            job?.cancel()
            onZeroItemsLoaded()
        }
    }

    /**
     * The paged list of one kind of wallet item, read from the cache database (rows of this
     * repository's archived flag) and filled page by page from the API by a boundary callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : WalletItem, X : Any> getResult(type: Wallet.ItemType): Listing<T, X> {
        // A new callback per call, so each Listing has its own page counter and LiveData fields.
        val callback = WalletBoundryCallback<T, X>(viewModelScope, type)
        val factory = when (type) {
            Wallet.ItemType.Card -> database.walletDao.getCardsPagingSource(useCache).map { WalletItem.CardItem(it) as T }
            Wallet.ItemType.Voucher -> database.walletDao.getVouchersPagingSource(useCache).map { WalletItem.VoucherItem(it) as T }
        }
        // refresh and retry both call fetchMoreClear, so they behave the same.
        return Listing(
            pagedList = LivePagedListBuilder(factory, PAGE_SIZE).setBoundaryCallback(callback).build(),
            networkState = callback.zeroResult,
            refreshState = callback.endResult,
            refresh = { callback.fetchMoreClear() },
            retry = { callback.fetchMoreClear() }
        )
    }

    companion object {
        /**
         * Shared by the API requests, the offset arithmetic and the PagedList configuration.
         */
        private const val PAGE_SIZE = 45
    }
}
