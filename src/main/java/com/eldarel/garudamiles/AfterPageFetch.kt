/*
 * A suspending function object that fetches one later page of lead-generation items. Calling it
 * sends one repository request built from the view model's card and program ids, the data source's
 * category and search query, the requested page size and this object's page number.
 */
package com.eldarel.garudamiles

import androidx.paging.PageKeyedDataSource
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import retrofit2.Response

internal class AfterPageFetch(
    private val viewModel: MGLViewModel,
    private val source: MGLViewModel.ItemDataSource,
    private val params: PageKeyedDataSource.LoadParams<Int>,
    private val page: Int
) : suspend () -> Response<LeadGenerationItemListResponse> {

    override suspend fun invoke(): Response<LeadGenerationItemListResponse> =
        viewModel.repository.getLeadGenerationsItems(
            maskedCardId = viewModel.cardMaskedId,
            mglProgramId = viewModel.arg.id.toString(),
            categoryId = source.leadGenerationId.orEmpty(),
            keyword = source.searchQuery.takeIf {
                // A blank query is sent as an empty string, so "  " and "" make the same request.
                it.isNotBlank()
            }.orEmpty(),
            perPage = params.requestedLoadSize,
            page = page
        )
}
