/*
 * Runs one after-page load for a page-keyed source. It fetches the page for the requested key and
 * posts the raw result to the source's status whether or not the fetch succeeded. On success it
 * maps the entries to items and passes them, with the next key, to the paging callback. The
 * source's cached items are shared state that is read and replaced here.
 */
package com.eldarel.garudamiles

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import app.share2.ItemMgl as LeadGenerationItem
import app.share2.toItem
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall

/**
 * Loads the page after [params] and hands the mapped items to [callback].
 */
internal class LoadAfterContinuation(
    private val params: PageKeyedDataSource.LoadParams<Int>,
    private val itemDataSource: MGLViewModel.ItemDataSource,
    private val callback: PageKeyedDataSource.LoadCallback<Int, LeadGenerationItem>,
    private val viewModel: MGLViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = params.key
        val response = safeNetworkCall(AfterPageFetch(viewModel, itemDataSource, params, key))
        itemDataSource.status.postValue(response)

        if (response is Resource.Success) {
            // Pages are numbered one after another, so key 3 gives next key 4.
            val nextKey = key + 1
            // A null list gives an empty page, and null entries are dropped before mapping.
            val items = response.data.list?.mapNotNull {
                it?.let {
                    it.toItem(
                        viewModel.arg.id.toString(),
                        itemDataSource.leadGenerationId
                    )
                }
            } ?: emptyList()

            // Skip delivering a page identical to the previous one
            if (items == itemDataSource.items) return

            itemDataSource.items = items
            callback.onResult(items, nextKey)
        }
    }
}
