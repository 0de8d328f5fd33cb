/*
 * Runs as the block of runBlocking inside the data source's loadInitial. The paging thread
 * therefore waits until the first request and its result handling are done.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.StoreByShopResponse
import kotlinx.coroutines.CoroutineScope
import app.analytics.normalizeList

/**
 * Requests the first page and publishes the result to the data source's load state.
 */
internal class LoadInitialCoroutine(
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, StoreByShopResponse>,
    private val dataSource: ShopStoreFragment.ShopListViewModel.ShopsDataSource,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Page 1 is requested with perPage set to the initial load's requestedLoadSize. Any
        // missing program id, coordinate or category is sent as an empty string.
        val result = safeNetworkCall {
            dataSource.apiService.storesByShopCatalog(
                page = 1,
                perPage = pageSize,
                programId = dataSource.programId ?: "",
                lat = dataSource.minLatitude?.toString() ?: "",
                longitude = dataSource.maxLatitude?.toString() ?: "",
                location = dataSource.category ?: ""
            )
        }
        if (result is Resource.Success) {
            // The next page to load after the initial one is page 2.
            callback.onResult(normalizeList(result.data), 0, 2)
        }
        // loadState receives the result whether the request succeeded or not, while the callback
        // above is only called on success.
        dataSource.loadState.postValue(result)
    }
}
