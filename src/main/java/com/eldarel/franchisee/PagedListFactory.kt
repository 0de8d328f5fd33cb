/*
 * Turns a search query into a Listing of paged ambassador items. Each apply call builds a fresh
 * data source factory for the stored filter, category and the given query. It wraps that factory
 * in a LivePagedList and exposes state streams that follow whichever data source the factory
 * currently holds.
 */
package com.eldarel.franchisee

import androidx.arch.core.util.Function
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import app.filter.SortFilter
import app.livedata.Listing
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador

class PagedListFactory(
    private val sortFilter: SortFilter?,
    private val viewModel: FranchiseeViewModel,
    private val initialPage: Int?,
    private val config: PagedList.Config
) : Function<String?, Listing<ItemAmbassador, List<ItemAmbassadorResponse>>> {

    override fun apply(input: String?): Listing<ItemAmbassador, List<ItemAmbassadorResponse>> {
        // A null filter falls back to SortFilter.DEFAULT and a null query to an empty string.
        val dataSourceFactory = viewModel.AmbasItemFactory(
            initialPage,
            sortFilter ?: SortFilter.DEFAULT,
            input ?: ""
        )
        // Every list built here starts loading from page key 0.
        val livePagedList = LivePagedListBuilder(dataSourceFactory, config).setInitialLoadKey(0).build()

        // switchMap moves to the new source's afterState each time the factory publishes a
        // replacement source, for example after invalidate.
        val refreshState = dataSourceFactory.sourceLiveData.switchMap {
            it.afterState
        }
        // Refresh does nothing when no source exists yet; otherwise the invalidated source is
        // replaced and both state streams switch to the new one.
        return Listing(
            pagedList = livePagedList,
            networkState = refreshState,
            refresh = {
                dataSourceFactory.sourceLiveData.value?.invalidate()
            },
            initialState = dataSourceFactory.sourceLiveData.switchMap {
                it.initialState
            })
    }

}
