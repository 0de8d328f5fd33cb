/*
 * Fetches a first page of items using the view model's card and program ids and the data source's
 * category and search query.
 */
package com.eldarel.garudamiles

import androidx.paging.PageKeyedDataSource
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import retrofit2.Response

internal class LoadInitialContinuation(
        private val viewModel: MGLViewModel,
        private val itemDataSource: MGLViewModel.ItemDataSource,
        private val params: PageKeyedDataSource.LoadInitialParams<Int>,
        private val page: Int
) : suspend () -> Response<LeadGenerationItemListResponse> {
    /**
     * A null category is sent as empty, and a null or blank query is sent as empty; the page size
     * comes from the requested load size.
     */
    override suspend fun invoke(): Response<LeadGenerationItemListResponse> = viewModel.repository.getLeadGenerationsItems(
            maskedCardId = viewModel.cardMaskedId,
            mglProgramId = viewModel.arg.id.toString(),
            categoryId = itemDataSource.leadGenerationId.orEmpty(),
            keyword = itemDataSource.searchQuery.takeUnless { it.isNullOrBlank() }.orEmpty(),
            page = page,
            perPage = params.requestedLoadSize
    )
}
