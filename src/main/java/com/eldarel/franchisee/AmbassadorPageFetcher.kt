/*
 * Wraps one ambassador-item list request as a suspend function. It reads the program id from the
 * view model and the category, price, sort and search values from the data source.
 */
package com.eldarel.franchisee

import androidx.paging.PageKeyedDataSource
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import retrofit2.Response

class AmbassadorPageFetcher(
    private val viewModel: FranchiseeViewModel,
    private val ambItemDataSource: FranchiseeViewModel.AmbasItemDataSource,
    private val initialPageSize: PageKeyedDataSource.LoadInitialParams<Int>,
    val pageSize: Int
) : suspend () -> Response<List<ItemAmbassadorResponse>> {

    override suspend fun invoke(): Response<List<ItemAmbassadorResponse>> {
        // Prices of zero or below are sent as null. A blank search such as "  " goes through
        // ifBlank to null and then orEmpty to "". The value in pageSize is sent as the page and
        // the initial load size as perPage.
        return viewModel.apiService.getAmbassadorItems(
            ambassadorProgramId = viewModel.ambassador.id,
            categoryId = ambItemDataSource.initialPage,
            page = pageSize,
            minPrice = ambItemDataSource.sortFilter.minimumPrice.takeIf { it > 0 },
            maxPrice = ambItemDataSource.sortFilter.maximumPrice.takeIf { it > 0 },
            sortByPrice = ambItemDataSource.sortFilter.orderDirection.orEmpty(),
            search = ambItemDataSource.searchQuery.ifBlank { null }.orEmpty(),
            perPage = initialPageSize.requestedLoadSize
        )
    }

}
