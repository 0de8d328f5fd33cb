/*
 * Requests one later page of stores for a data source. It reads the source's program id,
 * coordinates and category, and sends each missing value as an empty string.
 */
package com.eldarel.wallet.ui.home.detail.shop

import com.eldarel.common.model.network.response.StoreByShopResponse
import retrofit2.Response

internal class LoadAfterRequest(
    private val dataSource: ShopStoreFragment.ShopListViewModel.ShopsDataSource,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend () -> Response<List<StoreByShopResponse>> {
    /**
     * pageIndex is the key the paging library passes to loadAfter, so key 3 asks for page 3.
     */
    override suspend fun invoke(): Response<List<StoreByShopResponse>> = dataSource.apiService.storesByShopCatalog(
        page = pageIndex,
        perPage = pageSize,
        programId = dataSource.programId ?: "",
        lat = dataSource.minLatitude?.toString() ?: "",
        longitude = dataSource.maxLatitude?.toString() ?: "",
        location = dataSource.category ?: ""
    )
}
