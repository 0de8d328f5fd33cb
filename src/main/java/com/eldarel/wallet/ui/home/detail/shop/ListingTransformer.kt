/*
 * Turns a category string into a LiveData that emits a single Listing. It reads the card's program
 * id and the last location, then builds a data source factory and wraps it in a
 * LivePagedListBuilder. The current source's states are exposed through switchMap.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.livedata.Listing
import app.attachment.LocationRepo

/**
 * Builds the paged store listing for a search query, centred on the last known location.
 */
class ListingTransformer(private val detail: CardDetail?, private val viewModel: ShopStoreFragment.ShopListViewModel) :
    Function<String?, LiveData<Listing<StoreByShopResponse, List<StoreByShopResponse>>>> {
    override fun apply(input: String?): LiveData<Listing<StoreByShopResponse, List<StoreByShopResponse>>> {
        return liveData {
            // Without a card detail or program id, the block returns before emitting. The returned
            // LiveData then never produces a value, so nothing downstream loads.
            val programId = detail?.programId ?: return@liveData
            val locationState = viewModel.repository.lastLocation()
            // Only a Success state yields coordinates. Any other state leaves both values null,
            // and the requests then send them as empty strings.
            val location = (locationState as? LocationRepo.LocationState.Success)?.location
            val latitude = location?.latitude
            val longitude = location?.longitude

            val factory = ShopStoreFragment.ShopListViewModel.ShopsDataSource.ShopsDataSourceFactory(
                programId = programId,
                voucherCategory = input,
                minLatitude = latitude,
                maxLatitude = longitude
            )
            // Pages hold 15 items and loading starts 15 items before the end is reached. The
            // initial load size is left at the library's default.
            val config = PagedList.Config.Builder().setPrefetchDistance(15).setPageSize(15).build()
            val sourceLiveData = factory.sourceLiveData
            val pagedList = LivePagedListBuilder(factory, config).build()
            // sourceLiveData gets a new source each time the factory creates one. switchMap
            // therefore keeps these streams pointed at the current source's loadState and
            // resultState.
            val refreshState = sourceLiveData.switchMap { it.loadState }
            val networkState = sourceLiveData.switchMap { it.resultState }

            // The last argument invalidates the current source, and the paged list then asks the
            // factory for a fresh one, starting again from the first page. Before any source
            // exists, calling it does nothing.
            emit(
                Listing(
                    pagedList,
                    networkState,
                    refreshState,
                    { sourceLiveData.value?.invalidate() }
                )
            )
        }
    }
}
