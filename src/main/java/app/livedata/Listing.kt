package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.wallet.api.Resource

/**
 * What a paged list screen needs: the pages, the state of the first (refresh) load and of the
 * following page loads, and the actions to refresh or retry. T is the item, R the page response.
 * initialState and afterState are the page source's own names for the two states; when only they
 * are given they also serve as refreshState and networkState.
 */
class Listing<T : Any, R : Any>(
    val pagedList: LiveData<PagedList<T>>,
    networkState: LiveData<Resource<R>>? = null,
    refreshState: LiveData<Resource<R>>? = null,
    val refresh: () -> Unit = {},
    val retry: () -> Unit = {},
    initialState: LiveData<Resource<R>>? = null,
    afterState: LiveData<Resource<R>>? = null
) {
    /** State of the loads of the following pages. */
    val networkState: LiveData<Resource<R>> = networkState ?: afterState ?: MutableLiveData()

    /** State of the first load (and of each refresh). */
    val refreshState: LiveData<Resource<R>> = refreshState ?: initialState ?: MutableLiveData()

    val initialState: LiveData<Resource<R>> = initialState ?: this.refreshState

    val afterState: LiveData<Resource<R>> = afterState ?: this.networkState
}
